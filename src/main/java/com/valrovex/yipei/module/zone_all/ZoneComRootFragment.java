/*
 * Loads the tab list for groupId and shows it as a horizontal strip. The checked tab decides which
 * of two child fragments, both built by createFragments with the same color, is visible in
 * zone_comrt_frame. Switching goes through the child FragmentManager: all children are hidden, and
 * the target is added the first time or found by its tag and shown again after that. items is
 * shared by the tab adapter and the click listener, and its isCheck flags mark the current tab.
 * loadTabs runs from initData and selects the first tab once the reply arrives.
 */
package com.valrovex.yipei.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.zone_bean.ZTitleItemBean;
import com.valrovex.yipei.module.zone_all.adapter.ZoneSearchAdapter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 专区  -- 父页面
 * 顶部tab切换
 * 包2个子fragment
 */
public class ZoneComRootFragment extends ZoneBaseFragment {

    private LinearLayout rootLayout;
    private String groupId;
    private String color;

    //view
    private RecyclerView recyclerView;
    /**
     * Built in onContentCreated, so it exists before initView attaches it and initListener
     * registers clicks on it.
     */
    private ZoneSearchAdapter adapter;
    /**
     * The adapter and the click listener both index into this list, and its beans carry the
     * checked flag.
     */
    private List<ZTitleItemBean> items;


    // 子Fragments  2个
    private List<Fragment> fragments;

    // 创建子Fragments
    public List<Fragment> createFragments() {
        // Builds new instances on every call and replaces the whole list. switchTab relies on
        // index 0 and index 1.
        fragments = new ArrayList<>();
        fragments.add(ZoneComFragment.newInstance(color));
        fragments.add(ZoneComPreFragment.newInstance(color));
        return fragments;
    }

    // 隐藏其他子Fragment，添加或显示目标Fragment
    private void showFragment(int id,Fragment mFragment,String tag) {
        // Uses the child manager, so the tab contents belong to this fragment and not to the
        // activity.
        FragmentManager fm = getChildFragmentManager();



        FragmentTransaction ft = fm.beginTransaction();

        // Hides every fragment the child manager holds, including the target if it is already
        // there; the show below reverses that for the target. The loop stops at the first null
        // entry.
        for(Fragment fragment: fm.getFragments()){
            if(fragment  == null){
                break;
            }
            ft.hide(fragment);
        }



        // Adds the fragment only when this instance is not attached and nothing is registered
        // under the tag. Otherwise the fragment found by the tag is shown, and it can be a
        // different object from the argument after createFragments has built new instances.
        // requireNonNull throws if the instance is attached but nothing holds the tag.
        if(!mFragment.isAdded() && fm.findFragmentByTag(tag) == null){
            ft.add(id,mFragment,tag);
        }else {
            mFragment = fm.findFragmentByTag(tag);
            Objects.requireNonNull(mFragment);
            ft.show(mFragment);
        }

        // commit schedules the transaction on the main thread; it does not run it at once.
        ft.commit();
    }

    private void switchTab(ZTitleItemBean bean) {
        String type = bean.url;
        // Worked out before the switch. onContentCreated sets fragments to an empty list, so the
        // first switch builds the two children.
        boolean isEmpty = ListUtils.isEmpty(fragments);
        // Only two url values are handled. A tab with any other url leaves the visible child
        // unchanged.
        switch (type) {
            case "normal_pack": {
                if(isEmpty || fragments.get(0) == null) {
                    this.fragments = createFragments();
                }
                // The tag ties this child to the tab key, so later switches find and reuse it
                // instead of adding it again.
                showFragment(R.id.zone_comrt_frame, this.fragments.get(0), "normal_pack");//  子路由管理 增加一个tag
            }
            break;
            case "": {
                if(isEmpty || fragments.get(1) == null) {
                    this.fragments = createFragments();
                }
                showFragment(R.id.zone_comrt_frame, this.fragments.get(1), "");//  子路由管理
            }
            break;
        }

    }


    private void loadTabs() {
        showLoading();
        ApiRequests.promotionMenusById(groupId).submit(new ResponseCallback<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }
            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> responseData) {
                hideLoading();
                // With any other code, or on error, the strip keeps its previous contents and no
                // child is shown.
                if (responseData.getCode().equals("000000")) {
                    if(ListUtils.isEmpty(items)) {
                        items = new ArrayList<>();
                    }
                    // items now points to the server's list, which is also handed to the adapter,
                    // so click positions line up with these beans.
                    items = responseData.getContent();
                    adapter.setNewData(items);
                    // Pre-checks the first tab and shows its content. An empty list leaves the
                    // frame empty.
                    if(!ListUtils.isEmpty(items)) {
                        items.get(0).isCheck = true;
                        switchTab(items.get(0));//  初始化Content
                    }
                }
            }
        });
    }


    public ZoneComRootFragment() {

    }

    public static ZoneComRootFragment newInstance(String groupId,String color) {
        Bundle args = new Bundle();
        args.putSerializable("groupId", groupId);
        args.putSerializable("color", color);
        ZoneComRootFragment fragment = new ZoneComRootFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onContentCreated(View view) {
        super.onContentCreated(view);
        fragments = new ArrayList<>();
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.groupId = (String) bundle.getSerializable("groupId");
            this.color = (String) bundle.getSerializable("color");
        }
        items = new ArrayList<>();
        adapter = new ZoneSearchAdapter(items);
    }

    @Override
    protected void initData() {
        super.initData();
        loadTabs();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //更新勾选
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).isCheck = false;
                }
                items.get(position).isCheck = true;
                // The qualified name is needed because the adapter parameter of this callback
                // shadows the field.
                ZoneComRootFragment.this.adapter.notifyDataSetChanged();
                //分类跳转
                switchTab(items.get(position));
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        rootLayout = (LinearLayout) findView(R.id.zone_comrt_lyout);
        recyclerView = (RecyclerView) findView(R.id.zone_comrt_re);
        //set
        recyclerView.setAdapter(adapter);
        // Horizontal strip, with nested scrolling turned off for the RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        //bg
        if (!TextUtils.isEmpty(color)) {
            // The color must be in a format Color.parseColor accepts, otherwise it throws
            // IllegalArgumentException.
            rootLayout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_com_root;
    }
}

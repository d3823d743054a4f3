/*
 * Shows a horizontal strip of titles above a ViewPager, builds both from one server list, and
 * keeps the marked title and the visible page in step. The background colour comes from the
 * arguments. Setup order matters: onContentCreated creates the title adapter, initView attaches it
 * and creates viewPager and layoutManager, and initListener then uses all three. Pages are built
 * in topList order, so one position indexes both a title and its page.
 */
package com.valrovex.yipei.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.zone_bean.ZPtTopListBean;
import com.valrovex.yipei.module.zone_all.adapter.MyPagerAdapter;
import com.valrovex.yipei.module.zone_all.adapter.ZonePtTopAdapter;
import com.valrovex.yipei.tools.CenterLayoutManager;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ZonePtFragment extends ZoneBaseFragment {
    private ViewPager viewPager;
    private RecyclerView titleRecycler;
    private ZonePtTopAdapter topAdapter;
    private MyPagerAdapter pagerAdapter;
    private CenterLayoutManager layoutManager;

    /**
     * Index i holds the page and the title for topList entry i.
     */
    private ArrayList<Fragment> pageFragments;
    private ArrayList<String> pageTitles;
    /**
     * selectTab changes flags on this field's items and then notifies the title adapter, which
     * loadTopList hands this same list.
     */
    private List<ZPtTopListBean> topList;
    private String backgroundColor;
    private LinearLayout zoneLayout;

    public static ZonePtFragment newInstance(String backgroundColor) {
        Bundle args = new Bundle();
        args.putSerializable("color", backgroundColor);
        ZonePtFragment fragment = new ZonePtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onContentCreated(View root) {
        super.onContentCreated(root);
        Bundle bundle = getArguments();
        if (bundle != null) {
            backgroundColor = (String) bundle.getSerializable("color");
        }
        pageTitles = new ArrayList<>();
        pageFragments = new ArrayList<>();
        topList = new ArrayList<>();
        // Bound to the empty list so initView can attach it before any data arrives.
        topAdapter = new ZonePtTopAdapter(topList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt;
    }

    @Override
    protected void initData() {
        super.initData();
        loadTopList();
    }

    /**
     * 获取头部导航列表
     */
    private void loadTopList() {
        ApiRequests.listActivityNew().submit(new ResponseCallback<ResponseData<List<ZPtTopListBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZPtTopListBean>> response) {
                // Only code "000000" applies the result; other codes and onError leave the strip
                // and the pager unchanged.
                if (response.getCode().equals("000000")) {
                    topList = response.getContent();
                    // Marks the first title as selected to match the pager's initial page; an
                    // empty content list leaves nothing selected.
                    if (!topList.isEmpty()) {
                        topList.get(0).isClick = true;
                    }
                    // Clearing first stops a repeat load from appending pages after the old ones.
                    pageFragments.clear();
                    pageTitles.clear();
                    for (int i = 0; i < topList.size(); i++) {
                        pageTitles.add(topList.get(i).title);
                        pageFragments.add(ZonePtItemFragment.newInstance(topList.get(i)));
                    }
                    pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), pageFragments, pageTitles);
                    viewPager.setAdapter(pagerAdapter);
                    topAdapter.setNewData(topList);
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a title updates the mark, switches the page and scrolls the strip. When
                // the page actually changes, setCurrentItem also fires onPageSelected, which
                // repeats the same mark and scroll.
                selectTab(position);
                viewPager.setCurrentItem(position);
                layoutManager.smoothScrollToPosition(titleRecycler, new RecyclerView.State(), position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the strip in step: the new page's title becomes the only marked
                // one, and the strip scrolls toward it.
                selectTab(position);
                layoutManager.smoothScrollToPosition(titleRecycler, new RecyclerView.State(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Clears every isClick flag and then sets the one at position, so exactly one title is marked;
     * with three titles and position 2 the flags end as false, false, true. position must index
     * topList, or get throws IndexOutOfBoundsException. notifyDataSetChanged redraws all titles
     * because both the old and the new mark change.
     */
    private void selectTab(int position) {
        for (int i = 0; i < topList.size(); i++) {
            topList.get(i).isClick = false;
        }
        topList.get(position).isClick = true;
        topAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        super.initView();
        zoneLayout = (LinearLayout) findView(R.id.zone_lyout);
        titleRecycler = (RecyclerView) findView(R.id.zone_title_re);
        titleRecycler.setAdapter(topAdapter);
        layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        titleRecycler.setLayoutManager(layoutManager);
        viewPager = (ViewPager) findView(R.id.zone_pager);
        // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException for a
        // string it cannot parse.
        if (!TextUtils.isEmpty(backgroundColor)) {
            zoneLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        }
    }
}

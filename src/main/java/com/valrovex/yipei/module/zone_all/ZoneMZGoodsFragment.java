/*
 * Loads the tab list for groupId into a ZoneSearchView above a ZoneMzGoodsListView. Tab choice and
 * search text both write into one GoodsWords object, and after each write the same object is
 * pushed to the list through setGoodsWords. Here a tab sets spwName from the tab's url field, and
 * search text sets keyWords. Both stay set until changed, so switching tabs keeps the last
 * keyword. The first tab's url is applied when the tab reply arrives.
 */
package com.valrovex.yipei.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.zone_bean.ZTitleItemBean;
import com.valrovex.yipei.module.zone_all.view.ZoneMzGoodsListView;
import com.valrovex.yipei.module.zone_all.view.ZoneSearchView;
import com.valrovex.yipei.tools.item.GoodsClickHandler;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.List;

/**
 * MZ商品专区
 */
public class ZoneMZGoodsFragment extends ZoneBaseFragment {

    //背景色
    private String color;

    //id 获取tab用
    private String groupId;
    //tabs
    private List<ZTitleItemBean> tabs;
    //筛选项
    private GoodsWords filterWords;

    //view
    private LinearLayout rootLayout;
    /**
     * Fires code 100 with a ZTitleItemBean on tab choice and code 101 with a String on search.
     */
    private ZoneSearchView searchView;
    /**
     * Receives filterWords each time a filter field changes.
     */
    private ZoneMzGoodsListView goodsListView;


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
                if (responseData.getCode().equals("000000")) {
                    // Takes the server list as the tabs. With any other code, or an empty list,
                    // nothing is shown and no filter is pushed.
                    tabs = responseData.getContent();
                    if (!ListUtils.isEmpty(tabs)) {
                        searchView.setData(tabs);
                        // Checks the first tab and copies its url into spwName, so the list first
                        // loads for that tab.
                        tabs.get(0).isCheck = true;
                        filterWords.spwName = tabs.get(0).url;
                        goodsListView.setGoodsWords(filterWords);
                    }
                }
            }
        });
    }


    public ZoneMZGoodsFragment() {

    }

    public static ZoneMZGoodsFragment newInstance(String groupId,String color) {
        Bundle args = new Bundle();
        args.putSerializable("groupId", groupId);
        args.putSerializable("color", color);
        ZoneMZGoodsFragment fragment = new ZoneMZGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onContentCreated(View view) {
        super.onContentCreated(view);
        // A single instance; every setGoodsWords call passes this same object, so spwName and
        // keyWords accumulate.
        filterWords = new GoodsWords();
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.groupId = (String) bundle.getSerializable("groupId");
            this.color = (String) bundle.getSerializable("color");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadTabs();
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int code, Object... obs) {
                // Example: picking a tab sets spwName, and a later search adds keyWords; the list
                // then gets both. Codes other than 100 and 101 are ignored.
                switch (code) {
                    case 100: {
                        ZTitleItemBean bean = (ZTitleItemBean)obs[0];
                        filterWords.spwName = bean.url;
                        goodsListView.setGoodsWords(filterWords);
                    }
                    break;
                    case 101: {
                        String s = (String) obs[0];
                        filterWords.keyWords = s;
                        goodsListView.setGoodsWords(filterWords);
                    }
                    break;
                }
            }
        });
        //返回的adapter
        goodsListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the Goods at the position and hands it to GoodsClickHandler together
                // with the tapped child view.
                Goods goods = (Goods) goodsListView.getAdapter().getData().get(position);
                GoodsClickHandler.handleClick(getContext(), view, goods);
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        rootLayout = (LinearLayout) findView(R.id.view_zone_lyout);
        searchView = (ZoneSearchView) findView(R.id.view_zone_search);
        goodsListView = (ZoneMzGoodsListView) findView(R.id.view_zone_goods);
        //bg
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it does not accept.
            rootLayout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected int getLayoutId() {
        // Uses its own layout, which must still contain view_zone_lyout, view_zone_search and
        // view_zone_goods for initView.
        return R.layout.fragment_zone_goods_mz;
    }
}

/*
 * Puts a coupon list, a search box and a goods list under one pull-to-refresh layout. A single
 * GoodsWords instance is created in onContentCreated and handed to the goods view in initView. The
 * search callback later sets its keyword and then calls goodsView.search, so the fragment and the
 * goods view share the same filter state. initData starts the coupon request and the first goods
 * load, and pull-to-refresh repeats both.
 */
package com.valrovex.yipei.module.zone_all;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.zone_all.view.ZoneCouponGoodsView;
import com.valrovex.yipei.module.zone_all.view.ZoneCouponView;
import com.valrovex.yipei.module.zone_all.view.ZoneSearchEdtView;
import com.valrovex.yipei.tools.item.GoodsClickHandler;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 优惠券专区
 */
public class ZoneCouponsFragment extends ZoneBaseFragment {

    //背景色
    private String color;

    /**
     * Filter shared with goodsView; only keyWords is set here.
     */
    private GoodsWords filterWords;

    //view
    private SmartRefreshLayout refreshLayout;
    private ZoneCouponView couponView;
    private ZoneSearchEdtView searchView;
    private ZoneCouponGoodsView goodsView;

    public ZoneCouponsFragment() {

    }

    public static ZoneCouponsFragment newInstance(String color) {
        Bundle args = new Bundle();
        args.putSerializable("color", color);
        ZoneCouponsFragment fragment = new ZoneCouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onContentCreated(View view) {
        super.onContentCreated(view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.color = (String) bundle.getSerializable("color");
        }
        // Must exist before initView passes it to goodsView; assigning a new object later would
        // break the sharing.
        filterWords = new GoodsWords();
    }

    @Override
    protected void initData() {
        super.initData();
        //请求数据
        couponView.getCoupenList();
        //开始商品加载
        goodsView.startLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads both lists. The current keyword stays in effect because filterWords is
                // kept.
                couponView.getCoupenList();
                goodsView.reload();
            }
        });
        //搜索商品
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int code, Object... obs) {
                // Only code 101 is handled; it carries the search text in obs[0]. Other codes are
                // ignored.
                if(code == 101) {
                    String s = (String) obs[0];
                    filterWords.keyWords = s;
                    goodsView.search(filterWords);
                }
            }
        });
        //返回的adapter
        goodsView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the position to its Goods and passes the tapped child view, so
                // GoodsClickHandler can tell which control inside the row was used.
                Goods goods = (Goods) goodsView.getAdapter().getData().get(position);
                GoodsClickHandler.handleClick(getContext(), view, goods);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (SmartRefreshLayout) findView(R.id.zone_coupon_refresh);
        couponView = (ZoneCouponView) findView(R.id.zone_coupon_view);
        searchView = (ZoneSearchEdtView) findView(R.id.zone_search_view);
        goodsView = (ZoneCouponGoodsView) findView(R.id.zone_goods_view);
        // The goods view gets this fragment, the shared filter and the refresh layout before any
        // load starts in initData.
        goodsView.setFragment(this);
        goodsView.setGoodsWords(filterWords);
        //刷新管理
        goodsView.setSmartRefreshLayout(refreshLayout);
        //bg
        if (!TextUtils.isEmpty(color)) {
            // The color goes on the refresh layout, which acts as the page background here.
            // Color.parseColor throws IllegalArgumentException for strings it does not accept.
            refreshLayout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_coupons;
    }
}

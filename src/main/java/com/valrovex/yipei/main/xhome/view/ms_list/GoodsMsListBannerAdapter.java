/*
 * Drives a carousel where each page is a nested three-column grid of flash-sale goods.
 * onCreateHolder inflates the page layout, and the holder caches the inner RecyclerView.
 * onBindView then gives that recycler a fresh HomeMsAdapter over the page's BannerMsBean.list.
 * Tapping any goods cell on any page opens SeckillActivity, whichever item was tapped.
 */
package com.valrovex.yipei.main.xhome.view.ms_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.BannerMsBean;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.module.activits.SeckillActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsMsListBannerAdapter extends BannerAdapter<BannerMsBean, GoodsMsListBannerAdapter.GoodsMsBannerHolder> {

    public GoodsMsListBannerAdapter(List<BannerMsBean> datas) {
        super(datas);
    }

    private void bindGoodsList(Context context, RecyclerView recycler, List<HomeXGoods> goodsList) {
        // A new adapter is created on every bind, so a recycled page shows only the goods of the
        // page it is now bound to.
        HomeMsAdapter homeHotAdapter = new HomeMsAdapter(goodsList);
        recycler.setAdapter(homeHotAdapter);
        // Three columns match HomeMsNewView's grouping of goods into threes, so a full page is a
        // single row.
        recycler.setLayoutManager(new GridLayoutManager(context, 3));
        recycler.setNestedScrollingEnabled(false);
        homeHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is ignored; every cell leads to the same flash-sale screen.
                SeckillActivity.start(context);
            }
        });
    }

    @Override
    public void onBindView(GoodsMsBannerHolder holder, BannerMsBean data, int position, int size) {
        // The holder's own view context is used to build the grid's layout manager.
        bindGoodsList(holder.itemView.getContext(), holder.recycler, data.list);
    }

    @Override
    public GoodsMsBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new GoodsMsBannerHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false));
    }

    //商品列表容器
    class GoodsMsBannerHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;

        public GoodsMsBannerHolder(@NonNull View itemView) {
            super(itemView);
            this.recycler = itemView.findViewById(R.id.banner_goods_re);
            // Nested scrolling is turned off so the inner grid does not take over scroll gestures
            // from the carousel.
            this.recycler.setNestedScrollingEnabled(false);
        }
    }
}

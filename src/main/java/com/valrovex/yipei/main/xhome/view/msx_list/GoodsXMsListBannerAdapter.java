/*
 * Turns each GoodsBannerItem into one banner page holding a four-column grid of goods.
 * onCreateHolder inflates the page layout and finds its inner RecyclerView, and onBindView hands
 * that page's goods to setupGoodsList, which builds a fresh HomeXMsAdapter and grid for them. A
 * click on any good, on any page and at any position, opens the same route through BannerRouter.
 */
package com.valrovex.yipei.main.xhome.view.msx_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.tools.BannerRouter;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsXMsListBannerAdapter extends BannerAdapter<GoodsBannerItem, GoodsXMsListBannerAdapter.GoodsBannerHolder> {
    public GoodsXMsListBannerAdapter(List<GoodsBannerItem> items) {
        super(items);
    }

    /**
     * Runs on every bind, so a recycled page gets a new adapter for its own goods rather than
     * keeping the previous page's data. With nested scrolling off, the inner grid does not scroll
     * on its own inside the swiping banner page. With four columns, each page of up to four goods
     * fills a single row.
     */
    private void setupGoodsList(Context context, RecyclerView recyclerView, List<HomeXGoods> items) {
        HomeXMsAdapter adapter = new HomeXMsAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BannerRouter.openByTargetType(context, 5, "/specialDistrictList?id=32");
            }
        });
    }

    @Override
    public void onBindView(GoodsBannerHolder goodsBannerHolder, GoodsBannerItem xGoodsBannerContent, int position, int size) {
        Context context = goodsBannerHolder.itemView.getContext();
        setupGoodsList(context, goodsBannerHolder.goodsRecycler, xGoodsBannerContent.goods);
    }

    @Override
    public GoodsBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new GoodsBannerHolder(LayoutInflater.from(context).inflate(R.layout.view_home_banner_goods, parent, false));
    }

    class GoodsBannerHolder extends RecyclerView.ViewHolder {
        RecyclerView goodsRecycler;

        public GoodsBannerHolder(@NonNull View itemView) {
            super(itemView);
            goodsRecycler = itemView.findViewById(R.id.banner_goods_re);
        }
    }
}

/*
 * Adapts banner pages to views: each page inflates a layout holding a RecyclerView and fills it
 * with that page's titles through HomeXBrandAdapter in a vertical list.
 */
package com.valrovex.yipei.main.xhome.view.xbrand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class XBrandListBannerAdapter extends BannerAdapter<BannerBrandGroup, XBrandListBannerAdapter.BannerGoodsHolder> {


    public XBrandListBannerAdapter(List<BannerBrandGroup> datas) {
        super(datas);
    }

    @Override
    public BannerGoodsHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false);
        return new BannerGoodsHolder(view);
    }

    @Override
    public void onBindView(BannerGoodsHolder holder, BannerBrandGroup data, int position, int size) {
        Context context = holder.itemView.getContext();
        // Each bind builds a new adapter from the page's own group, so a recycled holder does not
        // keep titles from another page.
        loadGoodsList(context, holder.goodsRecycler, data.items);
    }

    class BannerGoodsHolder extends RecyclerView.ViewHolder {

        RecyclerView goodsRecycler;

        public BannerGoodsHolder(@NonNull View itemView) {
            super(itemView);
            goodsRecycler = itemView.findViewById(R.id.banner_goods_re);
        }
    }

    private void loadGoodsList(Context context, RecyclerView goodsRecycler, List<HomeXActTitle> goodsList) {

        // Setup is posted to the RecyclerView's message queue, so it runs after the current bind
        // returns rather than inside it. The adapter, a vertical LinearLayoutManager and disabled
        // nested scrolling are all applied in that one run.
        goodsRecycler.post(new Runnable() {
            @Override
            public void run() {
                goodsRecycler.getHeight();
                HomeXBrandAdapter goodsAdapter = new HomeXBrandAdapter(goodsList);
                goodsRecycler.setAdapter(goodsAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                //竖向
                goodsRecycler.setLayoutManager(layoutManager);

                goodsRecycler.setNestedScrollingEnabled(false);

            }
        });

    }
}

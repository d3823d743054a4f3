/*
 * Supplies the pages of a youth Banner, where each page is a RecyclerView grid of four columns
 * holding the goods of one BannerActBean. Each bind builds a fresh HomeActlItemAdapter from the
 * page's list and its measured height. That adapter halves the height for each cell, so a page
 * shows two rows of up to four goods.
 */
package com.valrovex.yipei.main.xhome.view.act_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.BannerActBean;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsActListBannerAdapter extends BannerAdapter<BannerActBean, GoodsActListBannerAdapter.GoodsBannerHolder> {
    public GoodsActListBannerAdapter(List<BannerActBean> mDatas) {
        super(mDatas);
    }

    private void setupGoodsList(Context context, RecyclerView recyclerView, List<HomeXGoods> list) {
        // Deferred with post so the RecyclerView has been laid out first; run directly on the
        // first bind, getHeight would still return 0 and every cell would be 0 pixels tall.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int h = recyclerView.getHeight();
                // Passing the page height h makes each cell h / 2, e.g. a 300 px page gives 150 px
                // cells.
                HomeActlItemAdapter adapter = new HomeActlItemAdapter(list, h);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                recyclerView.setNestedScrollingEnabled(false);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });
            }
        });
    }


    @Override
    public void onBindView(GoodsBannerHolder holder, BannerActBean data, int position, int size) {
        // Uses the holder view's context, which also becomes the context of the grid's layout
        // manager.
        setupGoodsList(holder.itemView.getContext(), holder.recyclerView, data.list);
    }

    @Override
    public GoodsBannerHolder onCreateHolder(ViewGroup viewGroup, int i) {
        return new GoodsBannerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_home_banner_goods, viewGroup, false));
    }

    class GoodsBannerHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public GoodsBannerHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.banner_goods_re);
        }
    }
}

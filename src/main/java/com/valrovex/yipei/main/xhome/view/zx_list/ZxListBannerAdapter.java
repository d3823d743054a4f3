/*
 * Turns each banner page into a four-column grid of goods cells. Each page view holds a
 * RecyclerView. On bind, that view's goods list is installed after the next layout pass, so the
 * measured height can be passed to HomeZxAdapter as the cell height.
 */
package com.valrovex.yipei.main.xhome.view.zx_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.BannerZxBean;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ZxListBannerAdapter extends BannerAdapter<BannerZxBean, ZxListBannerAdapter.GoodsListHolder> {


    public ZxListBannerAdapter(List<BannerZxBean> datas) {
        super(datas);
    }

    /**
     * Caches the page's goods RecyclerView, which is looked up once per inflated page.
     */
    class GoodsListHolder extends RecyclerView.ViewHolder {

        RecyclerView goodsRecycler;


        public GoodsListHolder(@NonNull View itemView) {
            super(itemView);

            goodsRecycler = itemView.findViewById(R.id.banner_goods_re);
        }
    }

    @Override
    public GoodsListHolder onCreateHolder(ViewGroup parent, int viewType) {

        return new GoodsListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false));
    }


    @Override
    public void onBindView(GoodsListHolder holder, BannerZxBean data, int position, int size) {

        // A new adapter is built on every bind. A reused page view therefore shows only the goods
        // of the page last bound to it.
        setupGoodsList(holder.itemView.getContext(), holder.goodsRecycler, data.list);


    }

    private void setupGoodsList(Context context, RecyclerView goodsList, List<HomeXGoods> data) {

        // wait for layout so the list height is known and used as item height
        goodsList.post(new Runnable() {
            @Override
            public void run() {
                // Read after layout, so this is the list's real height. With four columns and up
                // to four goods per page, each cell fills the full page height.
                int itemHeight = goodsList.getHeight();
                HomeZxAdapter adapter = new HomeZxAdapter(data, itemHeight);
                goodsList.setAdapter(adapter);
                // Four columns put a page's goods in one row.
                goodsList.setLayoutManager(new GridLayoutManager(context, 4));
                goodsList.setNestedScrollingEnabled(false);
            }
        });


    }
}

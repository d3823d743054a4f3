/*
 * Supplies the pages of a youth Banner, where each page is one BannerBpBean whose goods list is
 * drawn as a four-column grid. onCreateHolder inflates the page, and BannerHolder keeps its inner
 * RecyclerView. onBindView hands the page's goods to setupGoodsList, which builds a HomeBpAdapter
 * sized from that RecyclerView's measured height.
 */
package com.valrovex.yipei.main.xhome.view.baopin_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.BannerBpBean;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BpListBannerAdapter extends BannerAdapter<BannerBpBean, BpListBannerAdapter.BannerHolder> {

    public BpListBannerAdapter(List<BannerBpBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerHolder holder, BannerBpBean data, int position, int size) {
        Context context = holder.itemView.getContext();
        RecyclerView recyclerView = holder.recyclerView;
        setupGoodsList(context, recyclerView, data.list);
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BannerHolder(inflater.inflate(R.layout.view_home_banner_goods, parent, false));
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public BannerHolder(@NonNull View view) {
            super(view);
            recyclerView = view.findViewById(R.id.banner_goods_re);
        }
    }

    private void setupGoodsList(Context context, RecyclerView recyclerView, List<HomeXGoods> goodsList) {
        // Posting defers the setup until the view has been laid out. Read any earlier, getHeight
        // would return 0 and HomeBpAdapter would give its items a zero height.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int re_h = recyclerView.getHeight();
                HomeBpAdapter adapter = new HomeBpAdapter(goodsList, re_h);
                recyclerView.setAdapter(adapter);
                // Four columns fit the pages that HomeBpView splits by four, so each page's goods
                // share one row.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                recyclerView.setNestedScrollingEnabled(false);
            }
        });

    }
}

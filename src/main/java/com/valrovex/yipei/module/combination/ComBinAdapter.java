/*
 * Binds each ComBean row: its text fields, an add button whose clicks reach the activity through
 * item-child callbacks, and a nested vertical list of the bundle's Goods built by
 * ComBinItemAdapter.
 */
package com.valrovex.yipei.module.combination;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.ComBean;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;

import java.util.List;

public class ComBinAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public ComBinAdapter(@Nullable List<ComBean> data) {
        super(R.layout.re_com, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ComBean item) {
        helper.setText(R.id.re_com_title,item.name);
        helper.setText(R.id.re_com_price,item.price);
        helper.setText(R.id.re_com_lib,item.mark);
        helper.setText(R.id.re_com_huod,""+item.time);
        // Registers re_com_add as a child click so ComActivity's OnItemChildClickListener receives
        // it with this row's position.
        helper.addOnClickListener(R.id.re_com_add);

        //嵌套
        List<Goods> items = item.items;
        // A fresh inner adapter and layout manager are created on every bind, so a recycled row
        // always shows the current bean's goods.
        BaseQuickAdapter<Goods, BaseViewHolder> com_bin_item_adatper = new ComBinItemAdapter(items);
        RecyclerView view= (RecyclerView) helper.getView(R.id.re_com_re);
        view.setAdapter(com_bin_item_adatper);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setNestedScrollingEnabled(false);

        //关联点击
        com_bin_item_adatper.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The inner adapter reports clicks on regm_lyout, and the position indexes the
                // items list captured for this bean.
                GoodsDetailActivity.start(mContext, items.get(position).getId());
            }
        });
    }
}

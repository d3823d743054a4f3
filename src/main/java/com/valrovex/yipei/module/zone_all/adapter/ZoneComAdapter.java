/*
 * Binds bundle entries (ComBean) into re_zone_com_item rows. Each row shows the name, mark, chosen
 * quantity, purchase limit, remaining stock, time and three prices formatted by PriceFormatter.
 * The minus and plus icons switch to their disabled images by comparing num with minimum and
 * maximum. Each row also builds a horizontal nested list of its goods with ZoneComItemAdapter, and
 * tapping one of those goods opens GoodsDetailActivity with its id. Clicks on the minus, plus,
 * quantity field and confirm views are only registered here. They reach whatever child-click
 * listener the host sets on this adapter.
 */
package com.valrovex.yipei.module.zone_all.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.ComBean;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import java.util.List;

public class ZoneComAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public ZoneComAdapter(@Nullable List<ComBean> data) {
        super(R.layout.re_zone_com_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        // Registering these ids makes BaseQuickAdapter report their clicks, together with the row
        // position, through OnItemChildClickListener.
        helper.addOnClickListener(R.id.re_zcom_remove, R.id.re_zcom_add, R.id.re_zcom_edt, R.id.re_zcom_ok);
        helper.setText(R.id.re_zcom_title, item.name);
        helper.setText(R.id.re_zcom_msg, item.mark);
        // Appending "" turns the int into text. Passing a bare int to setText would make TextView
        // treat it as a string resource id.
        helper.setText(R.id.re_zcom_edt, item.num + "");
        helper.setText(R.id.re_zcom_nxg, "限购：" + item.maximum);
        helper.setText(R.id.re_zcom_kuc, "仅剩" + item.quantity + "套");
        helper.setText(R.id.re_zcom_time, item.time + "");
        helper.setText(R.id.re_zcom_rcprice, PriceFormatter.format(item.origin_price));

        helper.setText(R.id.re_zcom_lsprice, PriceFormatter.format(item.diff_price));

        helper.setText(R.id.re_zcom_dsprice, PriceFormatter.format(item.price));

        // Uses <= so the minus icon looks disabled at the lower bound. For example, with minimum
        // 1, num 1 shows remove_no and num 2 shows the active icon. This only changes the image
        // and does not block the click.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove);
        }

        // Likewise at the upper bound: with maximum 5, num 5 shows add_no and num 4 shows the
        // active icon.
        if (item.num >= item.maximum) {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add);
        }

        List<Goods> listTop = item.items;
        // A new inner adapter is made on every bind, so a recycled row always lists this entry's
        // goods rather than a previous entry's.
        BaseQuickAdapter listAdapter = new ZoneComItemAdapter(listTop);
        RecyclerView rvTips = helper.getView(R.id.re_zcom_re);
        rvTips.setAdapter(listAdapter);
        rvTips.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Turning off nested scrolling keeps the horizontal inner list from taking part in the
        // outer list's scrolling.
        rvTips.setNestedScrollingEnabled(false);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both listTop and position refer to the same list given to the inner adapter, so
                // the tapped index picks the matching goods.
                GoodsDetailActivity.start(mContext, listTop.get(position).getId());
            }
        });
    }
}

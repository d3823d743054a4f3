/*
 * Binds bundle entries (ComBean) into re_zone_com_pre_item rows with the same fields as
 * ZoneComAdapter: name, mark, quantity, limit, stock, time and three formatted prices. The minus
 * and plus icons are chosen by comparing num with minimum and maximum. Each row nests a horizontal
 * ZoneComItemAdapter over its goods, and tapping a goods starts GoodsDetailActivity with that
 * goods' id. Clicks on minus, plus, the quantity field and confirm are passed to the host's
 * child-click listener rather than handled here.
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

public class ZoneComPreAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public ZoneComPreAdapter(@Nullable List<ComBean> data) {
        super(R.layout.re_zone_com_pre_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        // These ids are reported through OnItemChildClickListener with the row position, so the
        // host can tell which control was tapped in which row.
        helper.addOnClickListener(R.id.re_zcom_remove, R.id.re_zcom_add, R.id.re_zcom_edt, R.id.re_zcom_ok);
        helper.setText(R.id.re_zcom_title, item.name);
        helper.setText(R.id.re_zcom_msg, item.mark);
        // Concatenating "" makes the quantity text. A bare int passed to setText would be read as
        // a string resource id.
        helper.setText(R.id.re_zcom_edt, item.num + "");
        helper.setText(R.id.re_zcom_nxg, "限购：" + item.maximum);
        helper.setText(R.id.re_zcom_kuc, "仅剩" + item.quantity + "套");
        helper.setText(R.id.re_zcom_time, item.time + "");
        helper.setText(R.id.re_zcom_rcprice, PriceFormatter.format(item.origin_price));

        helper.setText(R.id.re_zcom_lsprice, PriceFormatter.format(item.diff_price));

        helper.setText(R.id.re_zcom_dsprice, PriceFormatter.format(item.price));

        // At or below minimum the minus icon is greyed. For example, with minimum 2, num 2 shows
        // remove_no and num 3 shows remove. The view stays clickable.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove);
        }

        // At or above maximum the plus icon is greyed. For example, with maximum 10, num 10 shows
        // add_no.
        if (item.num >= item.maximum) {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add);
        }

        List<Goods> listTop = item.items;
        // Building the inner adapter on every bind keeps recycled rows from showing another
        // entry's goods.
        BaseQuickAdapter listAdapter = new ZoneComItemAdapter(listTop);
        RecyclerView rvTips = helper.getView(R.id.re_zcom_re);
        rvTips.setAdapter(listAdapter);
        rvTips.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The inner horizontal list does not join nested scrolling, so it leaves the outer list's
        // scroll alone.
        rvTips.setNestedScrollingEnabled(false);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The index i points into listTop, the same list the inner adapter shows, so it
                // selects the tapped goods.
                GoodsDetailActivity.start(mContext, listTop.get(i).getId());
            }
        });
    }
}

/*
 * Binds each Goods item into one discount-list row: picture, name, manufacturer, specification,
 * expiry date and discount text. Price and tag display are handed to their own item views, which
 * each receive the whole Goods object. The add button and the row layout are registered as child
 * click targets, so the screen that owns the adapter handles their clicks through its child-click
 * listener. The goods label decides which of two gift sections, if either, is shown.
 */
package com.valrovex.yipei.module.discount_list.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ImageLoadHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.item.GoodsPriceNewView;
import com.valrovex.yipei.tools.item.GoodsXTabView;

import java.util.List;

public class DiscouListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public DiscouListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_disc_goods, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, Goods data) {
        holder.addOnClickListener(R.id.regm_add, R.id.regm_lyout);
        ImageLoadHelper.loadWithPlaceholder((ImageView) holder.getView(R.id.regm_img), data.getImg());
        holder.setText(R.id.regm_name, data.getName());
        holder.setText(R.id.regm_cj, data.getManufacturerName());
        holder.setText(R.id.regm_gg, "规格: " + data.getSpecification());
        holder.setText(R.id.regm_xq, "效期: " + data.getExpirationDate());
        holder.setText(R.id.disc_zk, data.getDiscount());
        GoodsPriceNewView goodsPriceNewView = holder.getView(R.id.regm_price_view);
        goodsPriceNewView.setData(data);
        GoodsXTabView xTabView = holder.getView(R.id.regm_tabs);
        xTabView.setTabs(data);
        // 仅含标签 17 时显示礼品价格
        if (data.getLabel().contains("17") && !data.getLabel().contains("4")) {
            holder.setGone(R.id.regm_hg_lyout, true);
            holder.setText(R.id.regm_hg_price, PriceFormatter.format(data.getGiftPrice()));
        } else {
            holder.setGone(R.id.regm_hg_lyout, false);
        }

        // 仅含标签 4 时显示礼品说明
        if (data.getLabel().contains("4") && !data.getLabel().contains("17")) {
            holder.setGone(R.id.regm_mz_lyout, true);
            // The mirror of the check above, so at most one gift section is shown for a given
            // label.
            holder.setText(R.id.regm_mz_msg, PriceFormatter.formatText(data.getGiftDesc()));
        } else {
            holder.setGone(R.id.regm_mz_lyout, false);
        }


    }
}

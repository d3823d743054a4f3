/*
 * Renders each HomeItem as a card in JoinTopAdapter's horizontal strip: image, selling price,
 * name, manufacturer, specification, expiry, and a struck-through retail price when it is higher.
 * Missing text falls back to "暂无" or "无", and an empty selling price is formatted from "0". The
 * expiry color follows the same 240-day test as the goods list, and only the last card shows the
 * join_top_item_right view.
 */
package com.valrovex.yipei.module.Join.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

public class JoinTopItemAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public JoinTopItemAdapter(@Nullable List<HomeItem> data) {
        super(R.layout.re_item_join_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeItem item) {
        ImageLoadHelper.loadWithPlaceholder(baseViewHolder.getView(R.id.join_top_item_img), item.getImg());
        // Null or empty selling price is formatted from "0" instead.
        baseViewHolder.setText(R.id.join_top_item_price, PriceFormatter.format(TextUtils.isEmpty(item.getSellingPrice()) ? "0" : item.getSellingPrice()));
        baseViewHolder.setText(R.id.join_top_item_title, item.getName());
        baseViewHolder.setText(R.id.join_top_item_company, TextUtils.isEmpty(item.getManufacturerName()) ? "暂无" : item.getManufacturerName());
        baseViewHolder.setText(R.id.join_top_item_spec, "规格: " + (TextUtils.isEmpty(item.getSpecification()) ? "暂无" : item.getSpecification()));
        baseViewHolder.setText(R.id.join_top_item_term, "效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "无" : item.getExpirationDate()));
        TextView yprice = baseViewHolder.getView(R.id.join_top_item_yprice);
        // The struck-through retail price shows only when it exceeds 0.009 and the selling price.
        // An empty selling price counts as 0; any other non-numeric string throws NumberFormatException.
        if (item.getRetailPrice() != null && item.getSellingPrice() != null &&
                Double.parseDouble(item.getRetailPrice()) > 0.009 && Double.parseDouble(item.getRetailPrice()) > Double.parseDouble(TextUtils.isEmpty(item.getSellingPrice()) ? "0" : item.getSellingPrice())) {
            // Reached for, e.g., retail "12.00" against selling "9.90"; retail "9.90" against
            // selling "9.90", or retail "0", takes the else branch.
            yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            yprice.setText(PriceFormatter.format(item.getRetailPrice()));
            yprice.setVisibility(View.VISIBLE);
        } else {
            // Hiding explicitly matters because holders are recycled and one may still show an
            // earlier item's retail price.
            yprice.setVisibility(View.GONE);
        }
        // Compares the holder's position with the last index, so only the final card in the strip
        // shows join_top_item_right.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            baseViewHolder.setGone(R.id.join_top_item_right, true);
        } else {
            baseViewHolder.setGone(R.id.join_top_item_right, false);
        }
        // C1 within 240 days, otherwise C4, set on both branches so recycled cards get the right
        // color.
        if (DateUtil.isWithin240Days(item.getExpirationDate()))
            baseViewHolder.setTextColor(R.id.join_top_item_term, mContext.getResources().getColor(R.color.C1));
        else
            baseViewHolder.setTextColor(R.id.join_top_item_term, mContext.getResources().getColor(R.color.C4));
    }
}

/*
 * Fills one product cell for the two-column floor from a Goods item: image with placeholder, name,
 * specification, and the selling price or a fixed status text when prices are disabled. A retail
 * price above the selling price is shown struck through.
 */
package com.valrovex.yipei.module.apparatus_list.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

public class ApparRxiaoAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {
    public ApparRxiaoAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_rxiao_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        ImageLoadHelper.loadWithPlaceholder((ImageView) helper.getView(R.id.re_rxiao_img), item.getImg());
        helper.setText(R.id.re_rxiao_name,item.getName());
        helper.setText(R.id.re_rxiao_gg,item.getSpecification());

        double sellPrice = 0.0;
        double retailPrice = 0.0;

        // If the selling price string fails to parse, the retail line is skipped as well, so
        // "12,5" ends as sell 0.0 and retail 0.0 and no old price appears.
        try {
            sellPrice = Double.parseDouble(item.getSellingPrice());
            retailPrice = item.getRetailPrice();
        } catch (Exception e) {
        }

        if (item.isPriceEnable()) {
            helper.setText(R.id.re_rxiao_price, PriceFormatter.format(sellPrice));
        }else{
            helper.setText(R.id.re_rxiao_price, "审核中");
        }
        //展示老的价格
        if (item.isPriceEnable() && sellPrice > 0.009 && retailPrice > sellPrice) {
            helper.setText(R.id.re_rxiao_yprice, PriceFormatter.format(retailPrice));
            TextView tvOldPrice = helper.getView(R.id.re_rxiao_yprice);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.re_rxiao_yprice, true);
        }else{
            helper.setGone(R.id.re_rxiao_yprice, false);
        }
    }
}

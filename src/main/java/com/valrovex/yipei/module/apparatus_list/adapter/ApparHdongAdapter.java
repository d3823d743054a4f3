/*
 * Binds one Goods item into a product cell: image with placeholder, name, specification, and a
 * price that depends on the item's price-enabled flag. It can also show an older retail price
 * struck through.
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

public class ApparHdongAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {
    public ApparHdongAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_hdong_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        ImageLoadHelper.loadWithPlaceholder((ImageView) helper.getView(R.id.re_hdong_img), item.getImg());
        helper.setText(R.id.re_hdong_name,item.getName());
        helper.setText(R.id.re_hdong_gg,item.getSpecification());

        double sellPrice = 0.0;
        double retailPrice = 0.0;

        // Both prices start at 0.0. If the selling price fails to parse, the retail assignment is
        // skipped too, so a selling price of "abc" shows a formatted 0.0 and no old price.
        try {
            sellPrice = Double.parseDouble(item.getSellingPrice());
            retailPrice = item.getRetailPrice();
        } catch (Exception e) {
        }

        // When prices are disabled, the cell shows a fixed status text instead of any number.
        if (item.isPriceEnable()) {
            helper.setText(R.id.re_hdong_price, PriceFormatter.format(sellPrice));
        }else{
            helper.setText(R.id.re_hdong_price, "审核中");
        }
        //展示老的价格
        if (item.isPriceEnable() && sellPrice > 0.009 && retailPrice > sellPrice) {
            helper.setText(R.id.re_hdong_yprice, PriceFormatter.format(retailPrice));
            TextView tvOldPrice = helper.getView(R.id.re_hdong_yprice);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.re_hdong_yprice, true);
        }else{
            helper.setGone(R.id.re_hdong_yprice, false);
        }
    }
}

/*
 * Binds HomeItem rows with image, name, specification, a struck-through retail price and a selling
 * price, and shows a review label in place of the price when priceEnable is false.
 */
package com.valrovex.yipei.main.new_home.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

/**
 * 本周上新
 */
public class HomeWeekAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {


    public HomeWeekAdapter(@Nullable List<HomeItem> data) {
        super(R.layout.item_activit_centent_1, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // icon_default_goods is both the placeholder and the error image, so a failed load ends on
        // the same picture shown while loading.
        ImageLoadHelper.loadWithPlaceholderAndError(helper.getView(R.id.iv_img), item.img,
                R.drawable.icon_default_goods,R.drawable.icon_default_goods);
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_model,item.specification);
        helper.setText(R.id.tv_price_0, PriceFormatter.format(item.retailPrice));
        TextView price_ppp1=helper.getView(R.id.tv_price_0);
        price_ppp1.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_price, PriceFormatter.format(item.sellingPrice));

        // With priceEnable, the retail price view gets true from setGone; without it, it gets
        // false alongside the 审核中 label, so each row sets the crossed-out price and the label
        // together.
        if(item.priceEnable) {
            helper.setText(R.id.tv_price, PriceFormatter.format(item.sellingPrice));
            helper.setGone(R.id.tv_price_0, true);
        } else {
            helper.setText(R.id.tv_price, "审核中");
            helper.setGone(R.id.tv_price_0, false);
        }
    }
}

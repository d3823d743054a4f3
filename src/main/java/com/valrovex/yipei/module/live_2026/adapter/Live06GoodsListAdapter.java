/*
 * Binds one live-room product row per LiveGoods item, filling in the name, maker, spec, stock,
 * expiry date, rank or hot label, thumbnail, cart button and prices. The bound item is first
 * marked price-enabled. The cart button (ll_goods_ok) is registered as a child-click target, so
 * the hosting screen receives its taps through the adapter's child-click listener. The button's
 * look and enabled state follow the item's cart status. The struck-through original price appears
 * only when it is above a positive current price.
 */
package com.valrovex.yipei.module.live_2026.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.ErrorLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.live_bean.LiveGoods;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

/**
 * The row layout is fixed to re_list_live_goods_06, and the given list becomes the adapter's data.
 */
public class Live06GoodsListAdapter extends BaseQuickAdapter<LiveGoods, BaseViewHolder> {
    public Live06GoodsListAdapter(@Nullable List<LiveGoods> data) {
        super(R.layout.re_list_live_goods_06, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final LiveGoods item) {
        item.setPriceEnable(true);
        helper.addOnClickListener(R.id.ll_goods_ok);
        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_goods_factory, item.getManufacturerName());
        helper.setText(R.id.tv_goods_spec, "规格: " + item.getSpecification());

        // Any stock above 800 shows the word for "sufficient" instead of a count. Otherwise the
        // count is passed through CommonUtil.formatPriceText. In both cases the result is passed
        // through formatPriceText once more before display.
        String kcText;
        int quantity = item.getQuantity();
        if (quantity > 800) {
            kcText = "充足";
        } else {
            kcText = CommonUtil.formatPriceText(quantity + "");
        }
        kcText = CommonUtil.formatPriceText(kcText);
        helper.setText(R.id.tv_goods_kc, "库存：" + kcText);
        helper.setText(R.id.tv_goods_date, "最近效期: " + item.getExpirationDate());
        // A topped item shows the hot-selling label instead of its rank. Any other item shows its
        // 1-based layout position, so the third row reads "3".
        helper.setText(R.id.tv_goods_index, item.getIs_top() == 1 ? "正在热销" : String.valueOf(helper.getLayoutPosition() + 1));
        ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
        ImageLoadHelper.loadWithPlaceholder(iv_goods_img, item.getThumbnail());
        View llBottom = helper.getView(R.id.ll_goods_ok);
        TextView tvBottom = helper.getView(R.id.tv_goods_ok);
        ImageView ivIcon = helper.getView(R.id.iv_goods_cart);
        // Status 1 and status 2 both grey out and disable the button and hide the cart icon, with
        // a different label for each. Any other status gets the orange enabled "add" button. A
        // disabled ll_goods_ok does not deliver its click.
        if (item.getCartBasketStatus() == 1 || item.getCartBasketStatus() == 2) {

            llBottom.setBackgroundColor(mContext.getColor(R.color.C4));
            llBottom.setEnabled(false);
            tvBottom.setText(item.getCartBasketStatus() == 1 ? "已抢光" : "已抢购");
            ivIcon.setVisibility(View.GONE);
        } else {
            llBottom.setBackgroundColor(Color.parseColor("#F86E30"));
            llBottom.setEnabled(true);
            tvBottom.setText("加购");
            ivIcon.setVisibility(View.VISIBLE);
        }


        // Both prices start at 0. If the first parse throws, the second is skipped and both stay
        // 0. If only the second parse fails, the original price stays 0 and is hidden below.
        double price = 0, yprice = 0;
        try {
            price = Double.parseDouble(item.getPrice());
            yprice = Double.parseDouble(item.getSellingPrice());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        TextView tv_goods_price = helper.getView(R.id.tv_goods_price);
        TextView tv_goods_yprice = helper.getView(R.id.tv_goods_yprice);
        tv_goods_price.setText(PriceFormatter.format(price));
        // The original price shows only when the current price is above about one cent and lower
        // than the original. For example, a price of 9.9 with an original of 12 shows 12 struck
        // through, while an original of 9.9 hides it. setFlags replaces all of the view's paint
        // flags with strike-through and anti-aliasing.
        if (price > 0.009 && yprice > price) {
            tv_goods_yprice.setText(PriceFormatter.format(yprice));
            tv_goods_yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_goods_yprice.setVisibility(View.VISIBLE);
        } else {
            tv_goods_yprice.setVisibility(View.GONE);
        }

    }



}

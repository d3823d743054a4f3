/*
 * Binds each goods entry of a bundle to one row of the re_cart_bao layout. The adapter library
 * calls convert for every visible position, and convert hands the holder and the goods to
 * bindItem. bindItem only writes to views and keeps no state, so a recycled holder is fully
 * overwritten on each bind.
 */
package com.valrovex.yipei.main.cart.new_cart.cart_view;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.item.GoodsXTabColorView;
import com.valrovex.yipei.tools.item.GoodsXTabView;

import app.api.ImageLoadHelper;

import java.util.List;

public class CartBaoAdapter extends BaseQuickAdapter<CartGoods, BaseViewHolder> {

    public CartBaoAdapter(@Nullable List<CartGoods> data) {
        super(R.layout.re_cart_bao, data);
    }

    private void bindItem(BaseViewHolder holder, CartGoods cartGoods) {
        GoodsXTabView cartTabs = holder.getView(R.id.cb_cart_tabs);
        GoodsXTabColorView cartTabsColor = holder.getView(R.id.cb_cart_tabs_color);
        // The tab view is given the whole goods to build its labels, while the color view gets
        // only the goods' ERP tips.
        cartTabs.getCartLabels(cartGoods);
        cartTabsColor.setTabs(cartGoods.getErp_tips());
        ImageLoadHelper.loadImage((ImageView) holder.getView(R.id.cb_iv_img), cartGoods.getThumbnail());
        holder.setText(R.id.cb_tv_name, cartGoods.getName());
        holder.setText(R.id.cb_tv_company, "厂家:" + cartGoods.getManufacturerName());
        holder.setText(R.id.cb_tv_model, "规格:" + cartGoods.getSpecification());
        // An empty or null expiry date shows "效期：无" instead of a bare label.
        holder.setText(R.id.cb_tv_date, TextUtils.isEmpty(cartGoods.getExpirationDate()) ? "效期：无" : "效期：" + cartGoods.getExpirationDate());
        // The price comes from the goods' own getNumPrice for the current temporary cart number,
        // so it can change with quantity, and it is then formatted for display.
        holder.setText(R.id.cb_tv_price, PriceFormatter.format(cartGoods.getNumPrice(cartGoods.getCartTempNumber())));
        holder.setText(R.id.cb_tv_xg, "购买量: " + cartGoods.getFixed_buy());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CartGoods item) {
        bindItem(holder, item);
    }
}

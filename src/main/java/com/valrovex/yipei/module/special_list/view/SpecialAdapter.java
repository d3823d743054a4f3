/*
 * Binds each Goods item to a re_special_goods row: image, name, manufacturer, specification,
 * expiry, price view, tags and promotion lines. The add button and the row layout are registered
 * as child-click views for the host to handle. Each optional line is set to shown or gone on every
 * bind, so a reused row never keeps a line from an earlier item.
 */
package com.valrovex.yipei.module.special_list.view;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.item.GoodsPriceNewView;
import com.valrovex.yipei.tools.item.GoodsXTabView;

import app.api.ImageLoadHelper;

import java.util.List;

public class SpecialAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public SpecialAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_special_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        helper.addOnClickListener(R.id.regm_add, R.id.regm_lyout);
        ImageLoadHelper.loadWithPlaceholder((ImageView) helper.getView(R.id.regm_img), item.getImg());
        helper.setText(R.id.regm_name, item.getName());
        helper.setText(R.id.regm_cj, item.getManufacturerName());
        helper.setText(R.id.regm_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.regm_xq, "效期: " + item.getExpirationDate());

        // The price view gets the whole item and then state 2.
        GoodsPriceNewView priceNewView = helper.getView(R.id.regm_price_view);
        priceNewView.setData(item);
        priceNewView.setState(2);
        GoodsXTabView goodsXTabView = helper.getView(R.id.regm_tabs);
        goodsXTabView.setTabs(item);
        // The coupon line appears only when the price is enabled and there is a coupon message.
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getCouponMsg())) {
            helper.setText(R.id.regm_cprice, PriceFormatter.formatText(item.getCouponMsg()));
            helper.setVisible(R.id.regm_cprice, true);
        } else {
            // setGone takes a visibility flag: true makes the view visible and false sets it to
            // GONE.
            helper.setGone(R.id.regm_cprice, false);
        }

        // Labels 17 and 4 work against each other. The gift-price line needs 17 without 4, the
        // gift-description line needs 4 without 17, and a label with both or neither hides both
        // lines.
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            helper.setGone(R.id.regm_hg_lyout, true);
            helper.setText(R.id.regm_hg_price, PriceFormatter.format(item.getGiftPrice()));
        } else {
            helper.setGone(R.id.regm_hg_lyout, false);
        }

        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            helper.setGone(R.id.regm_mz_lyout, true);
            helper.setText(R.id.regm_mz_msg, PriceFormatter.formatText(item.getGiftDesc()));
        } else {
            helper.setGone(R.id.regm_mz_lyout, false);
        }

        // The special-price line, titled with the start time, shows only when the item's
        // getOriPrice is above zero.
        if (item.getOriPrice()>0) {
            helper.setGone(R.id.regm_tj_lyout, true);
            helper.setText(R.id.regm_tj_title, "特价");
            helper.setText(R.id.regm_tj_msg, item.getStartTime());
        } else {
            helper.setGone(R.id.regm_tj_lyout, false);
        }
    }
}

/*
 * Fills a goods list row from a Goods item in two layouts: bindGoods for the regm_ row, and
 * bindGoodsFull for the regmn_ row, which adds special price, out-of-stock and gift-explanation
 * parts. Each method first registers the row's add button, body and promotion text as clickable
 * child views, and GoodsClickHandler.handleClick switches on those same ids. Every optional
 * section is set to shown or hidden on each call, because a reused holder would otherwise keep the
 * previous item's visibility and text.
 */
package com.valrovex.yipei.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.zone_all.pop.GoodsButPop;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import app.api.ImageLoadHelper;

import app.startup.ToastUtil;

/**
 * 商品样式绑定
 * 1：绑定商品详细信息
 * 2：样式逻辑的状态绑定
 */
public class GoodsItemBinder {

    /**
     * 商品样式
     */
    public static void bindGoods(BaseViewHolder helper, Goods item) {
        // These ids must match the cases in GoodsClickHandler.handleClick; an id added here
        // without a matching case there gets no action.
        helper.addOnClickListener(R.id.regm_add,
                R.id.regm_lyout, R.id.regm_cx_txt);
        // 商品图片
        ImageLoadHelper.loadWithPlaceholder(helper.getView(R.id.regm_img), item.getImg());

        // 商品名称
        helper.setText(R.id.regm_name, item.getName());
        // 厂家
        helper.setText(R.id.regm_cj, item.getManufacturerName());
        // 规格
        helper.setText(R.id.regm_gg, "规格: " + (TextUtils.isEmpty(item.getSpecification()) ? "暂无" : item.getSpecification()));
        // 效期
        helper.setText(R.id.regm_xq, "效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "暂无" : item.getExpirationDate()));
        // 价格view
        GoodsPriceNewView regm_price_view = helper.getView(R.id.regm_price_view);
        regm_price_view.setData(item);
        regm_price_view.setState(2);
        // 加购view
        GoodsAddView regm_add = helper.getView(R.id.regm_add);
        // The add view is told whether quantity is above zero; bindGoodsFull uses the same
        // quantity test, inverted, for its out-of-stock overlay.
        regm_add.setCartImg(item.getQuantity() > 0);
        // 是否临期
        if (DateUtil.isWithin240Days(item.getExpirationDate())) {
            helper.setTextColor(R.id.regm_xq, MyApp.getInstance().getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.regm_xq, MyApp.getInstance().getColor(R.color.C3));
        }
        // label
        GoodsXTabView regm_tabs = helper.getView(R.id.regm_tabs);
        GoodsXTabColorView regm_tabs_color = helper.getView(R.id.regm_tabs_color);
        regm_tabs.setTabs(item);
        regm_tabs_color.setTabs(item.getErp_tips());

        // 优惠券

        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getCouponMsg())) {
            helper.setText(R.id.regm_cprice, PriceFormatter.formatText(item.getCouponMsg()));
            helper.setVisible(R.id.regm_cprice, true);
        } else {
            helper.setGone(R.id.regm_cprice, false);
        }

        // 换购信息
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            helper.setGone(R.id.regm_hg_lyout, true);
            helper.setText(R.id.regm_hg_price, PriceFormatter.format(item.getGiftPrice()));
        } else {
            helper.setGone(R.id.regm_hg_lyout, false);
        }
        // 买赠信息
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            helper.setGone(R.id.regm_mz_lyout, true);
            helper.setText(R.id.regm_mz_msg, PriceFormatter.formatText(item.getGiftDesc()));
        } else {
            helper.setGone(R.id.regm_mz_lyout, false);
        }

        // 促销
        helper.setText(R.id.regm_cx_txt, item.getShowAreaInfo());
        // The promotion text view is hidden when the text is empty, so it cannot be tapped to open
        // an empty popup.
        helper.setGone(R.id.regm_cx_txt, !TextUtils.isEmpty(item.getShowAreaInfo()));

    }

    /**
     * 商品样式（含特价、缺货和买赠说明）
     */
    public static void bindGoodsFull(Context context, BaseViewHolder helper, Goods item) {
        helper.addOnClickListener(R.id.regmn_add,
                R.id.regmn_lyout, R.id.regmn_cx_txt);
        // 商品图片
        ImageLoadHelper.loadWithPlaceholder(helper.getView(R.id.regmn_img), item.getImg());
        // 加购图标
        helper.setImageResource(R.id.regmn_add, R.drawable.icon_add_cart2);
        // 商品名称
        helper.setText(R.id.regmn_name, item.getName());
        // 厂家
        helper.setText(R.id.regmn_cj, TextUtils.isEmpty(item.getManufacturerName()) ? "暂无" : item.getManufacturerName());
        // 规格
        helper.setText(R.id.regmn_gg, "规格: " + (TextUtils.isEmpty(item.getSpecification()) ? "暂无" : item.getSpecification()));
        // 效期
        helper.setText(R.id.regmn_xq, "效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "暂无" : item.getExpirationDate()));
        // 价格view
        GoodsPriceNewView goodsPriceView = helper.getView(R.id.regmn_price_view);
        goodsPriceView.setData(item);
        goodsPriceView.setState(2);
        // 是否临期
        if (DateUtil.isWithin240Days(item.getExpirationDate())) {
            helper.setTextColor(R.id.regmn_xq, MyApp.getInstance().getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.regmn_xq, MyApp.getInstance().getColor(R.color.C3));
        }
        // label
        GoodsXTabView regmn_tabs = helper.getView(R.id.regmn_tabs);
        GoodsXTabColorView regmn_tabs_color = helper.getView(R.id.regmn_tabs_color);
        regmn_tabs_color.setTabs(item.getErp_tips());
        regmn_tabs.setTabs(item);
        // 优惠券
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getCouponMsg())) {
            helper.setText(R.id.regmn_cprice, PriceFormatter.formatText(item.getCouponMsg()));
            helper.setVisible(R.id.regmn_cprice, true);
        } else {
            helper.setGone(R.id.regmn_cprice, false);
        }
        // 换购信息
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            helper.setGone(R.id.regmn_hg_lyout, true);
            helper.setText(R.id.regmn_hg_price, PriceFormatter.format(item.getGiftPrice()));
            helper.setText(R.id.regmn_hg_msg, item.getGiftDesc());
        } else {
            helper.setGone(R.id.regmn_hg_lyout, false);
        }
        // 买赠信息
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            helper.setGone(R.id.regmn_mz_lyout, true);
            helper.setText(R.id.regmn_mz_msg, item.getGiftDesc());
        } else {
            helper.setGone(R.id.regmn_mz_lyout, false);
        }

        // 特价
        if (!TextUtils.isEmpty(item.getPromotionPreTime()) && item.getPromotionPrice() > 0) {
            helper.setGone(R.id.regmn_tj_lyout, true);
            helper.setText(R.id.regmn_tj_title, "特价");
            helper.setText(R.id.regmn_tj_msg, item.getPromotionPreTime());
        } else {
            helper.setGone(R.id.regmn_tj_lyout, false);
        }

        // 是否缺货
        if (item.getQuantity() <= 0) {
            helper.setGone(R.id.regmn_img_error, true);
        } else {
            helper.setGone(R.id.regmn_img_error, false);
        }

        // 促销
        helper.setText(R.id.regmn_cx_txt, item.getShowAreaInfo());
        helper.setGone(R.id.regmn_cx_txt, !TextUtils.isEmpty(item.getShowAreaInfo()));
        // 买赠弹窗
        if (item.getLabel().contains("4") || item.getLabel().contains("17")) {
            helper.setGone(R.id.regmn_but_lyout, true);
            helper.setText(R.id.regmn_but_msg, item.getGiftDesc());
            TextView regmn_but_ok = helper.getView(R.id.regmn_but_ok);
            // The listener is replaced on every bind, so a reused holder opens the popup for the
            // current item, which is captured here together with context. An empty gift
            // description gives a toast instead of an empty popup.
            regmn_but_ok.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    if (TextUtils.isEmpty(item.getGiftDesc())) {
                        ToastUtil.logInfo(context, "暂无说明");
                        return;
                    }
                    new GoodsButPop(context, item).showPopup();
                }
            });
        } else {
            helper.setGone(R.id.regmn_but_lyout, false);
        }

    }


}

/*
 * Shows a goods price, a struck-through original price and an activity label. A Goods is first
 * turned into a PopAddBean by GoodsAddPop. setData keeps that bean and takes the promotion price
 * when promotionPreTime is non-empty and promotionPrice is positive, otherwise sellingPrice. It
 * passes both prices to bindPrice, which picks one display by priority: login, price approval,
 * tiered range, promotion, plain price. setState resizes the text for styles 0 to 3, and style 0
 * also rebinds from the stored bean without the promotion price. setData and bindPrice log
 * exceptions through ErrorLogger instead of throwing them.
 */
package com.valrovex.yipei.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.ErrorLogger;

import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.bean.common.PopAddBean;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.dialog.GoodsAddPop;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class GoodsPriceNewView extends BaseXViewGroup {
    private TextView priceText;
    private TextView originalPriceText;
    private TextView activityLabel;
    private PopAddBean popBean;

    public GoodsPriceNewView(@NonNull Context context) {
        super(context);
    }

    public GoodsPriceNewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPriceNewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price;
    }

    @Override
    public void iniView() {
        super.iniView();
        priceText = findViewById(R.id.vg_price);
        originalPriceText = findViewById(R.id.vg_yprice);
        activityLabel = findViewById(R.id.vg_prcie_txt);
        //中划线
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setData(Goods goods) {
        try {
            PopAddBean bean = GoodsAddPop.toPopAddBean(goods);
            setData(bean);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void setData(PopAddBean popAddBean) {
        try {
            // The bean is kept for setState(0), which reads it and may change it.
            popBean = popAddBean;
            double sellingPrice = getEffectivePrice(popAddBean, true);
            double retailPrice = getRetailPrice(popAddBean);
            bindPrice(popAddBean, sellingPrice, retailPrice);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Style 0 reads popBean, so setData must have been called first. States other than 0 to 3
     * change nothing.
     */
    public void setState(int state) {
        switch (state) {
            case 3: {
                priceText.setTextSize(16);
                originalPriceText.setTextSize(9);
                activityLabel.setTextSize(9);
                break;
            }
            case 2: {
                priceText.setTextSize(16);
                originalPriceText.setTextSize(10);
                activityLabel.setTextSize(10);
                break;
            }
            case 1: {
                priceText.setTextSize(23);
                originalPriceText.setTextSize(14);
                activityLabel.setTextSize(14);
                break;
            }
            case 0: {
                priceText.setTextSize(19);
                originalPriceText.setTextSize(12);
                activityLabel.setTextSize(12);
                // This writes into the bean shared with the caller. Trace: with a promotion
                // active, retailPrice 20, promotionPrice 15 and sellingPrice "18", sellingPrice
                // becomes "20.0". getEffectivePrice with false then returns 20.0, and bindPrice
                // takes the promotion branch. Since retail 20 is not above 20, the original price
                // stays hidden.
                if (!TextUtils.isEmpty(popBean.promotionPreTime) && popBean.promotionPrice > 0) {
                    popBean.sellingPrice = "" + popBean.retailPrice;
                }

                double sellingPrice = getEffectivePrice(popBean, false);
                double retailPrice = getRetailPrice(popBean);
                bindPrice(popBean, sellingPrice, retailPrice);
                // bindPrice has just made the label visible with "活动价: ", so clearing the text
                // leaves it visible but empty.
                if (!TextUtils.isEmpty(popBean.promotionPreTime) && popBean.promotionPrice > 0) {
                    //有活动的话，不用显示活动中文字
                    activityLabel.setText("");
                }
                break;
            }
        }
    }

    private static double getEffectivePrice(PopAddBean popAddBean, boolean isCalActivPrice) {
        try {
            // With isCalActivPrice true, promotionPreTime non-empty and promotionPrice 15, the
            // result is 15. Otherwise sellingPrice is parsed, and null or non-numeric text yields
            // 0.
            return isCalActivPrice && !TextUtils.isEmpty(popAddBean.promotionPreTime) && popAddBean.promotionPrice > 0 ? popAddBean.promotionPrice : Double.parseDouble(popAddBean.sellingPrice);
        } catch (Exception e) {
            return 0;
        }
    }

    private static double getRetailPrice(PopAddBean popAddBean) {
        try {
            // Reading from a null bean throws, and the catch returns 0.
            return popAddBean.retailPrice;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getPriceRangeText(PopAddBean goods) {
        String priceRange = "";
        List<LadderPrice> ladderPrices = goods.tieredPricingList;
        if (!ListUtils.isEmpty(ladderPrices)) {
            // Only the first and last tiers are compared, and the lower one goes first: a first
            // tier of 12.5 and a last of 10 put 10 before 12.5. Both ends pass through
            // PriceFormatter.format and then zero trimming. Equal ends print the same value twice,
            // and an empty or null list gives "".
            if (ladderPrices.get(0).getPrice() < ladderPrices.get(ladderPrices.size() - 1).getPrice()) {
                priceRange = CommonUtil.formatPriceText(PriceFormatter.format(ladderPrices.get(0).getPrice())) + " ~ " + CommonUtil.formatPriceText(PriceFormatter.format(ladderPrices.get(ladderPrices.size() - 1).getPrice()));
            } else if (ladderPrices.get(0).getPrice() > ladderPrices.get(ladderPrices.size() - 1).getPrice()) {
                priceRange = CommonUtil.formatPriceText(PriceFormatter.format(ladderPrices.get(ladderPrices.size() - 1).getPrice())) + " ~ " + CommonUtil.formatPriceText(PriceFormatter.format(ladderPrices.get(0).getPrice()));
            } else {
                priceRange = CommonUtil.formatPriceText(PriceFormatter.format(ladderPrices.get(0).getPrice())) + " ~ " + CommonUtil.formatPriceText(PriceFormatter.format(ladderPrices.get(ladderPrices.size() - 1).getPrice()));
            }
        }
        return priceRange;
    }

    private void updatePriceViews(PopAddBean bean, double sellingPrice, double retailPrice) {
        priceText.setText(PriceFormatter.formatPriceWithUnit(sellingPrice, bean.unit));
        // The original price shows only when the selling price is above 0.009 and below the retail
        // price. For example, selling 8 with retail 10 shows 10 struck through, while a zero
        // selling price hides it.
        if (sellingPrice > 0.009 && retailPrice > sellingPrice) {
            originalPriceText.setText(PriceFormatter.format(retailPrice));
            originalPriceText.setVisibility(View.VISIBLE);
        } else {
            originalPriceText.setVisibility(View.GONE);
        }
    }

    public void bindPrice(PopAddBean bean, double sellingPrice, double retailPrice) {
        try {
            // Both secondary views start hidden, so each branch below turns on only what it needs.
            originalPriceText.setVisibility(View.GONE);
            activityLabel.setVisibility(View.GONE);
            if (!MyApp.getInstance().isLoggedIn()) {
                priceText.setText("未登录");
            } else if (!bean.priceEnable) {
                priceText.setText("审核中");
            } else if (!ListUtils.isEmpty(bean.tieredPricingList)) {
                // The tiered branch ignores the sellingPrice and retailPrice arguments and shows
                // only the range text.
                priceText.setText(getPriceRangeText(bean));
            } else if (!TextUtils.isEmpty(bean.promotionPreTime) && bean.promotionPrice > 0) {
                activityLabel.setText("活动价: ");
                activityLabel.setVisibility(View.VISIBLE);
                updatePriceViews(bean, sellingPrice, retailPrice);
            } else {
                updatePriceViews(bean, sellingPrice, retailPrice);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}

/*
 * Shows a goods price in one of several forms: a not-logged-in notice, an under-review notice, a
 * promotion price with a prefix label, a tiered price range, or a selling price with a
 * struck-through original price. Both setData overloads unpack a Goods or a PopAddBean into the
 * same updatePriceView call. That call resolves its numbers through resolveSellingPrice and
 * resolveOriginalPrice and writes them into three text views looked up in iniView. The
 * single-value setters write one view directly and leave the others as they are.
 */
package com.valrovex.yipei.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.bean.common.PopAddBean;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class GoodsPriceView extends BaseXViewGroup {
    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price;
    }

    /**
     * These are filled in iniView, and every method below reads them, so none may be called before
     * iniView has run.
     */
    public TextView priceText;
    public TextView yPriceText;
    public TextView priceTxt;

    public GoodsPriceView(@NonNull Context context) {
        super(context);
    }

    public GoodsPriceView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPriceView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void iniView() {
        super.iniView();
        priceText = findViewById(R.id.vg_price);
        yPriceText = findViewById(R.id.vg_yprice);
        priceTxt = findViewById(R.id.vg_prcie_txt);

        // The flag is set once here, so every later text in yPriceText is drawn struck through.
        yPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setData(Goods goods) {
        updatePriceView(goods.isPriceEnable(),
                goods.getSellingPrice(),
                goods.getRetailPrice(),
                goods.getPromotionPrice(),
                goods.getPromotionPreTime(),
                goods.getUnit(),
                goods.getTieredPricingList());
    }

    public void setData(PopAddBean bean) {
        updatePriceView(bean.priceEnable,
                bean.sellingPrice,
                bean.retailPrice,
                bean.promotionPrice,
                bean.promotionPreTime,
                bean.unit,
                bean.tieredPricingList);
    }

    public void setPrice(String str) {
        priceText.setVisibility(VISIBLE);
        priceText.setText(str);
    }

    public void setPrice(double price) {
        priceText.setVisibility(VISIBLE);
        priceText.setText(PriceFormatter.format(price));
    }

    public void setPriceTxt(String str) {
        priceTxt.setVisibility(VISIBLE);
        priceTxt.setText(str);
    }

    /**
     * A value of 0 counts as no original price and hides the view.
     */
    public void setYPrice(double yPrice) {
        if (yPrice == 0) {
            yPriceText.setVisibility(GONE);
        } else {
            yPriceText.setVisibility(VISIBLE);
            yPriceText.setText(PriceFormatter.format(yPrice));
        }
    }

    public void updatePriceView(boolean priceEnable, String sellingPriceStr,
                                double retailPrice, double promotionPrice, String promotionPreTime, String unit, List<LadderPrice> tieredPricingList) {
        // All three views are hidden first, so each call starts blank and only the chosen branch
        // makes its views visible again.
        yPriceText.setVisibility(GONE);
        priceText.setVisibility(GONE);
        priceTxt.setVisibility(GONE);
        // Login is checked before priceEnable, so a logged-out user sees 未登录 even when the price
        // is disabled.
        if (!MyApp.getInstance().isLoggedIn()) {
            priceText.setText("未登录");
            priceText.setVisibility(VISIBLE);
            return;
        }
        if (!priceEnable) {
            priceText.setText("审核中");
            priceText.setVisibility(VISIBLE);
            return;
        }
        double sellingPrice = resolveSellingPrice(sellingPriceStr, retailPrice, promotionPrice, promotionPreTime);
        double yPrice = resolveOriginalPrice(sellingPriceStr, retailPrice, promotionPrice, promotionPreTime);
        // In the promotion branch, a promotionPrice of 10 with a non-empty promotionPreTime shows
        // 10 with the unit after the 活动价: label, and the original price view stays hidden.
        if (!TextUtils.isEmpty(promotionPreTime) && promotionPrice > 0) {
            priceText.setText(PriceFormatter.formatPriceWithUnit(sellingPrice, unit));
            priceTxt.setText("活动价: ");
            priceText.setVisibility(VISIBLE);
            priceTxt.setVisibility(VISIBLE);
        } else {
            // Without a promotion, a non-empty tiered list takes priority over the selling price,
            // and only the range is shown.
            if (!ListUtils.isEmpty(tieredPricingList)) {
                priceText.setText(formatPriceRange(tieredPricingList));
                priceText.setVisibility(VISIBLE);
            } else {
                priceText.setVisibility(VISIBLE);
                priceText.setText(PriceFormatter.formatPriceWithUnit(sellingPrice, unit));
                // Example: sellingPriceStr "12.5" and retailPrice 15 show 12.5 with the unit and a
                // struck-through 15. A retail price of 0, or one not above the selling price,
                // shows no second price.
                if (yPrice != 0 && sellingPrice < yPrice) {
                    yPriceText.setVisibility(VISIBLE);
                    yPriceText.setText(PriceFormatter.format(yPrice));
                }
            }
        }
    }

    public static String formatPriceRange(List<LadderPrice> tieredPricingList) {
        if (ListUtils.isEmpty(tieredPricingList)) {
            return "";
        }
        // Only the first and last tiers are compared, and the lower of the two is printed first,
        // so a first tier of 8 and a last tier of 5 give 5 ~ 8. Middle tiers are not read, and
        // equal ends print the same value on both sides.
        if (tieredPricingList.get(0).getPrice() < tieredPricingList.get(tieredPricingList.size() - 1).getPrice()) {
            // 从小到大排列
            return CommonUtil.formatPriceText(PriceFormatter.format(tieredPricingList.get(0).getPrice()))
                    + " ~ "
                    + CommonUtil.formatPriceText(PriceFormatter.format(tieredPricingList.get(tieredPricingList.size() - 1).getPrice()));
        } else if (tieredPricingList.get(0).getPrice() > tieredPricingList.get(tieredPricingList.size() - 1).getPrice()) {
            // 从大到小排列
            return CommonUtil.formatPriceText(PriceFormatter.format(tieredPricingList.get(tieredPricingList.size() - 1).getPrice()))
                    + " ~ "
                    + CommonUtil.formatPriceText(PriceFormatter.format(tieredPricingList.get(0).getPrice()));
        } else {
            // 首尾价格相同
            return CommonUtil.formatPriceText(PriceFormatter.format(tieredPricingList.get(0).getPrice()))
                    + " ~ "
                    + CommonUtil.formatPriceText(PriceFormatter.format(tieredPricingList.get(tieredPricingList.size() - 1).getPrice()));
        }
    }

    /**
     * The promotion price wins when promotionPreTime is non-empty and promotionPrice is above
     * zero; otherwise the selling price string is parsed. A null or unparseable string ends in the
     * catch and yields 0.
     */
    private static double resolveSellingPrice(String sellingPriceStr,
                                              double retailPrice,
                                              double promotionPrice,
                                              String promotionPreTime) {
        try {
            if (!TextUtils.isEmpty(promotionPreTime) && promotionPrice > 0) {
                return promotionPrice;
            }
            return Double.parseDouble(sellingPriceStr);
        } catch (Exception e) {
            return 0.00;
        }
    }

    /**
     * During a promotion the parsed selling price becomes the original price; otherwise
     * retailPrice does. A parse failure yields 0, which updatePriceView treats as no original
     * price.
     */
    private static double resolveOriginalPrice(String sellingPriceStr,
                                               double retailPrice,
                                               double promotionPrice,
                                               String promotionPreTime) {
        try {
            if (!TextUtils.isEmpty(promotionPreTime) && promotionPrice > 0) {
                return Double.parseDouble(sellingPriceStr);
            }
            return retailPrice;
        } catch (Exception e) {
            return 0.00;
        }
    }
}

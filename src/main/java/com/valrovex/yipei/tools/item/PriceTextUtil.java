/*
 * Both entry points reduce their goods type to the same inputs (price access, display text,
 * numeric price, numeric original price) and pass them to bind, which sets both views together.
 */
package com.valrovex.yipei.tools.item;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.tools.PriceFormatter;

/**
 * Fills a goods cell's price and struck-through original price. Without price access the price
 * reads "审核中" (under review); the original price shows only when it is above a nonzero price.
 */
public class PriceTextUtil {

    public static void setGoodsPrice(Goods goods, TextView priceView, TextView originalView) {
        // A missing retail price becomes 0, which bind treats as no original price to show.
        double retail = goods.getRetailPrice() == null ? 0 : goods.getRetailPrice();
        bind(priceView, originalView, goods.isPriceEnable(),
                PriceFormatter.formatPriceWithUnit(goods.getSellingPrice(), goods.getUnit()),
                parse(goods.getSellingPrice()), retail);
    }

    public static void setHomeGoodsPrice(HomeXGoods goods, TextView priceView, TextView originalView) {
        // Home goods show the bare formatted price without a unit; both prices arrive as strings
        // and go through parse.
        bind(priceView, originalView, goods.priceEnable, PriceFormatter.format(goods.price),
                parse(goods.price), parse(goods.crossed_price));
    }

    private static void bind(TextView priceView, TextView originalView, boolean enabled,
                             CharSequence priceText, double price, double original) {
        priceView.setText(enabled ? priceText : "审核中");
        // The 0.009 bound counts anything under a cent as zero. Example: price 12.5 with original
        // 15 shows a struck 15; original 12.5, or price 0, hides it.
        if (enabled && price > 0.009 && original > price) {
            originalView.setText(PriceFormatter.format(original));
            originalView.getPaint().setFlags(originalView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalView.setVisibility(View.VISIBLE);
        } else {
            originalView.setVisibility(View.GONE);
        }
    }

    /**
     * Null or unparsable text gives 0 instead of throwing, so a bad original price only hides the
     * struck line.
     */
    private static double parse(String price) {
        try {
            return price == null ? 0 : Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

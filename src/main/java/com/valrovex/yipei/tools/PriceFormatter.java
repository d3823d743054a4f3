package com.valrovex.yipei.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money texts: a price is shown with two decimals, rounded half up, e.g. 12.5 gives "12.50".
 */
public class PriceFormatter {

    public static String format(double price) {
        // valueOf uses the double's shortest string, so 2.675 gives "2.68". toPlainString keeps
        // e.g. 1E+7 as "10000000.00".
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A null, empty or non-numeric string gives "0.00". */
    public static String format(String price) {
        if (TextUtils.isEmpty(price)) {
            return format(0);
        }
        try {
            // Surrounding spaces are allowed, and exponent form is read too: "1e3" gives
            // "1000.00".
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return format(0);
        }
    }

    /** The price followed by "/unit", e.g. "12.50/盒"; with no unit just the price. */
    public static String formatPriceWithUnit(double price, String unit) {
        return withUnit(format(price), unit);
    }

    public static String formatPriceWithUnit(String price, String unit) {
        return withUnit(format(price), unit);
    }

    /** As {@link #formatPriceWithUnit(String, String)}, with the "/unit" part drawn at unitSizeSp. */
    public static CharSequence formatPriceWithUnit(String price, String unit, int unitSizeSp) {
        String priceText = format(price);
        SpannableString text = new SpannableString(withUnit(priceText, unit));
        // The span is added only when a unit was appended. E.g. "12.50/盒" spans 5..7, the "/盒".
        if (text.length() > priceText.length()) {
            // With true, the size is taken in device-independent pixels.
            text.setSpan(new AbsoluteSizeSpan(unitSizeSp, true), priceText.length(), text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** A promotion or gift message as shown under a price; null gives "". */
    public static String formatText(String text) {
        return text == null ? "" : text;
    }

    private static String withUnit(String priceText, String unit) {
        // A null or empty unit adds nothing, not even the "/".
        return TextUtils.isEmpty(unit) ? priceText : priceText + "/" + unit;
    }
}

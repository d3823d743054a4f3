package com.valrovex.yipei.tools;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    /** A top-to-bottom gradient from startColor to endColor; colours are "#RRGGBB" strings. */
    public static GradientDrawable createBackground(String startColor, String endColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }
}

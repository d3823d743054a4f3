package com.valrovex.yipei.tools;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size conversions and screen metrics. Pixel results are rounded to the nearest whole pixel.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // E.g. 10 dp at density 2.75 is 27.5, rounded to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Uses the system display density, for code with no Context at hand. */
    public static int dp2px(float dp) {
        // Resources.getSystem() reflects only the system configuration, not any set for the app.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Pixels to sp, following the user's font scale. */
    public static float px2sp(Context context, float px) {
        // Not rounded: the result stays a float.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}

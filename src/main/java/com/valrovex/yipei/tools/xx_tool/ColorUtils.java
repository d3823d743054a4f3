package com.valrovex.yipei.tools.xx_tool;

import android.graphics.Color;

public class ColorUtils {
    /** The colour ratio of the way from fromColor to toColor: 0 gives fromColor, 1 gives toColor. */
    public static int blendColors(float ratio, int fromColor, int toColor) {
        // Ratios outside 0..1 are clamped. Red 200 to red 0 at ratio 0.25 gives 150.
        float r = Math.max(0f, Math.min(1f, ratio));
        float inverse = 1f - r;
        return Color.argb(
                Math.round(Color.alpha(fromColor) * inverse + Color.alpha(toColor) * r),
                Math.round(Color.red(fromColor) * inverse + Color.red(toColor) * r),
                Math.round(Color.green(fromColor) * inverse + Color.green(toColor) * r),
                Math.round(Color.blue(fromColor) * inverse + Color.blue(toColor) * r));
    }
}

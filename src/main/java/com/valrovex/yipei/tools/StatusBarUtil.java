package com.valrovex.yipei.tools;

import android.content.Context;
import android.content.res.Resources;

public class StatusBarUtil {
    /** The system status bar height in pixels, or 0 when the system does not define one. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found; that case gives 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

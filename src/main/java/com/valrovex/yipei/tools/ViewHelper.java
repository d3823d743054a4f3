package com.valrovex.yipei.tools;

import android.view.View;

public class ViewHelper {
    /**
     * Null views are ignored, so callers may pass a view that may be absent.
     */
    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the view and frees its space (GONE). */
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}

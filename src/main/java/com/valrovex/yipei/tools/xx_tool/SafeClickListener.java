package com.valrovex.yipei.tools.xx_tool;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click arriving within {@link #MIN_INTERVAL} ms of the last one it
 * passed on, so a double tap does not run the action twice.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL = 800;
    /**
     * Starts one interval back, so the first click always passes.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}

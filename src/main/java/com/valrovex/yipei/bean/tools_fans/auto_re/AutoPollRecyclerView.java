package com.valrovex.yipei.bean.tools_fans.auto_re;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that scrolls itself slowly upwards once startRoll() is called (with a
 * {@link LooperLinearLayoutManager} the list then runs round for ever). It stops when detached.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * About one frame at 60 Hz; 2 px every 16 ms is about 125 px per second.
     */
    private static final long FRAME_MS = 16;
    private static final int STEP_PX = 2;
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            scrollBy(0, STEP_PX);
            // Reposts itself, so rolling goes on until the callback is removed.
            postDelayed(this, FRAME_MS);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Starts rolling; calling it again while rolling keeps a single roll going. */
    public void startRoll() {
        // Removing first leaves only one pending runnable; posting twice would double the speed.
        removeCallbacks(roll);
        postDelayed(roll, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the view does not keep scrolling after it is detached.
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}

/*
 * Touch events drive the scroll state. A finger down or moving marks it touched, and lifting the
 * finger marks it flinging. A check that reposts itself every 50 ms then marks it idle once the
 * scroll offset is the same at two checks in a row. Every scroll change goes to the listener,
 * which is also told when the bottom of the first child is reached. State changes are reported
 * only when the state really changes.
 */
package com.valrovex.yipei.tools.xx_tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position, its scroll state (idle, dragged by a finger,
 * flinging) and reaching the end of its content.
 */
public class ListenedScrollView extends ScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH = 1;
    public static final int SCROLL_STATE_FLING = 2;
    private static final long IDLE_CHECK_MS = 50;

    public interface ScrollListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);

        void onScrollStateChanged(ListenedScrollView scrollView, int state);

        /** The content was scrolled to its bottom. */
        void onScrollEnded();
    }

    private ScrollListener listener;
    private int state = SCROLL_STATE_IDLE;
    private int lastCheckY;
    /**
     * Compares the current offset with the one saved at the last check: equal means movement has
     * stopped; otherwise it saves the new offset and checks again 50 ms later.
     */
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastCheckY) {
                setState(SCROLL_STATE_IDLE);
            } else {
                lastCheckY = getScrollY();
                postDelayed(this, IDLE_CHECK_MS);
            }
        }
    };

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Drops a pending idle check so that a fling caught by a new touch does not turn
                // idle in the middle of a drag.
                removeCallbacks(idleCheck);
                setState(SCROLL_STATE_TOUCH);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setState(SCROLL_STATE_FLING);
                // The offset is saved at lift, so a tap with no scroll goes touched, flinging,
                // then idle after a single 50 ms check.
                lastCheckY = getScrollY();
                postDelayed(idleCheck, IDLE_CHECK_MS);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener == null) {
            return;
        }
        listener.onScrollChanged(x, y, oldX, oldY);
        View child = getChildAt(0);
        // The y != oldY test limits this to vertical moves. Example: child 2000 high, view 800
        // high, y 1200 gives 1200 + 800 ≥ 2000, so it fires.
        if (child != null && y != oldY && y + getHeight() >= child.getHeight()) {
            listener.onScrollEnded();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the polling runnable so it does not keep reposting after the view leaves the
        // window.
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onScrollStateChanged(this, newState);
            }
        }
    }
}

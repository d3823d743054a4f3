/*
 * Outer scroll view whose drag handling can be vetoed from outside. The down event records the
 * touch point. Each later move reports its step to the listener and updates that point. A false
 * reply keeps the gesture with the child. Otherwise the ScrollView's own intercept logic decides.
 * The two edge checks read only the current scroll and the first child's height.
 */
package com.lornelio.xbase.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import nest.NestListener;

/** Outer ScrollView that lets its NestListener decide, move by move, whether it takes a drag. */
public class ParentScrollView extends ScrollView {
    private NestListener nestListener;
    private float lastX;
    private float lastY;

    public ParentScrollView(Context context) {
        super(context);
    }

    public ParentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNestListener(NestListener nestListener) {
        this.nestListener = nestListener;
    }

    public boolean isScrolledToTop() {
        return getScrollY() <= 0;
    }

    public boolean isScrolledToBottom() {
        View child = getChildAt(0);
        // With no child it counts as at the bottom; e.g. scrollY 500 + height 800 >= child 1300
        // gives true.
        return child == null || getScrollY() + getHeight() >= child.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && nestListener != null) {
            // Previous minus current, so a finger moving up gives a positive dy (lastY 300, y 280
            // gives dy 20); fractions are cut off by the int cast.
            int dx = (int) (lastX - ev.getX());
            int dy = (int) (lastY - ev.getY());
            lastX = ev.getX();
            lastY = ev.getY();
            // Returning true falls through to super, which may still decline to intercept.
            if (!nestListener.onNestScroll(dx, dy)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}

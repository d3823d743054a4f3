/*
 * Turns raw finger positions into a scroll delta on each move and asks nestListener whether that
 * delta is consumed; the answer decides whether parentView may intercept the rest of the gesture.
 * Both parentView and nestListener must be set, or events pass through unchanged. The normal
 * dispatch runs in every case, so the child views still get all events.
 */
package com.lornelio.xbase.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import nest.NestListener;

/**
 * Inner container inside a ParentScrollView. While a finger moves over it, it asks its
 * NestListener who scrolls and keeps the parent from taking the drag when the inner view should.
 */
public class ChildView extends FrameLayout {
    private ParentScrollView parentView;
    private NestListener nestListener;
    private float lastX;
    private float lastY;

    public ChildView(Context context) {
        super(context);
    }

    public ChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParentView(ParentScrollView parentView) {
        this.parentView = parentView;
    }

    public void setNestListener(NestListener nestListener) {
        this.nestListener = nestListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentView != null && nestListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                    // On down the parent may not intercept, so the gesture starts in the inner
                    // view.
                    parentView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are previous minus current, so a finger moving up gives a positive
                    // dy: from y 500 to 480 gives dy 20. Raw screen coordinates keep the delta
                    // from shifting when this view itself moves.
                    int dx = (int) (lastX - ev.getRawX());
                    int dy = (int) (lastY - ev.getRawY());
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                    // When onNestScroll returns true the parent may intercept again; false keeps
                    // it barred for this move.
                    parentView.requestDisallowInterceptTouchEvent(!nestListener.onNestScroll(dx, dy));
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

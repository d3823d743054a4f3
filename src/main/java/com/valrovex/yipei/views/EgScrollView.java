/*
 * A ScrollView that reports its vertical scroll offset to one registered listener when the scroll
 * position changes.
 */
package com.valrovex.yipei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class EgScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public EgScrollView(Context context) {
        super(context);
    }

    public EgScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EgScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only changes of under 200 px between the old and new top are forwarded. A jump from 0 to
        // 500 is not reported, so the listener keeps the last offset it saw.
        if (scrollListener != null && Math.abs(t - oldt) < 200) {
            scrollListener.onScrolled(t);
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(int scrollY);
    }

}

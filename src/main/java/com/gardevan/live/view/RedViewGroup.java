package com.gardevan.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import listener.RedMsgListener;

/**
 * Base of the red-packet rain views: attachContext runs first (a context that is a
 * RedMsgListener becomes the listener), then getLayoutId() is inflated into this view and
 * initViews runs.
 */
public abstract class RedViewGroup extends FrameLayout {
    private RedMsgListener listener;

    public RedViewGroup(Context context) {
        super(context);
        setup(context);
    }

    public RedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public RedViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Same order rule as LiveViewGroup: this runs before subclass field initializers, and the
     * listener is attached before inflation.
     */
    private void setup(Context context) {
        attachContext(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews();
    }

    protected abstract int getLayoutId();

    public void attachContext(Context context) {
        // A context that is not a RedMsgListener leaves the listener null.
        if (context instanceof RedMsgListener) {
            listener = (RedMsgListener) context;
        }
    }

    public void initViews() {
    }

    /** Never null: without a listener, events are dropped. */
    public RedMsgListener getListener() {
        // A new no-op listener is returned each time, so callers need no null check.
        return listener != null ? listener : (code, args) -> { };
    }
}

package com.gardevan.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import listeners.LiveViewListener;

/** Base of the live player views: getLayoutId() is inflated into this view, then init() runs. */
public abstract class LiveViewGroup extends FrameLayout {
    private LiveViewListener listener;

    public LiveViewGroup(Context context) {
        super(context);
        setup();
    }

    public LiveViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        // This runs inside the superclass constructor, before subclass field initializers. A field
        // set in init() that also has an initializer would be overwritten afterwards.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        init();
    }

    protected abstract int getLayoutId();

    public void init() {
    }

    public void setOnLiveViewChangeListener(LiveViewListener listener) {
        this.listener = listener;
    }

    /** The listener set, or null. */
    public LiveViewListener getListener() {
        return listener;
    }
}

// Stand-in for MarqueeView (com.gongwen.marqueen): a ViewFlipper that shows the item views of a
// MarqueeFactory one after another and reports taps on the item shown.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import java.util.List;

import ui.callback.ViewItemCallback;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private ViewItemCallback<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        if (this.factory != null && this.factory != factory) {
            this.factory.attach(null);
        }
        this.factory = factory;
        factory.attach(this);
        refreshViews();
    }

    public void setAnimInAndOut(int inAnimResId, int outAnimResId) {
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
    }

    public void setOnItemClickListener(ViewItemCallback<T, E> listener) {
        onItemClickListener = listener;
    }

    void refreshViews() {
        boolean wasFlipping = isFlipping();
        stopFlipping();
        removeAllViews();
        List<T> views = factory.getMarqueeViews();
        List<E> data = factory.getData();
        for (int i = 0; i < views.size(); i++) {
            final T view = views.get(i);
            final E item = data.get(i);
            final int position = i;
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(view, item, position);
                }
            });
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        if (wasFlipping && views.size() > 1) {
            startFlipping();
        }
    }
}

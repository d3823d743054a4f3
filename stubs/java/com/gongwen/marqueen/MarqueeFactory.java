// Stand-in for MarqueeView (com.gongwen.marqueen): turns a data list into one item view per
// element for a MarqueeView to flip through.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private List<E> datas = new ArrayList<>();
    private List<T> mViews = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> data) {
        datas = data == null ? new ArrayList<>() : new ArrayList<>(data);
        mViews = new ArrayList<>();
        for (E item : datas) {
            mViews.add(generateMarqueeItemView(item));
        }
        if (marqueeView != null) {
            marqueeView.refreshViews();
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public List<E> getData() {
        return datas;
    }

    void attach(MarqueeView<T, E> view) {
        marqueeView = view;
    }
}

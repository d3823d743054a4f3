/*
 * Builds one centred, equal-weight TextView per item and keeps the selected index and direction as
 * shared state. Each tap updates that state, redraws every tab through refresh, then notifies the
 * listener.
 */
package com.lornelio.xbase.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import listener.OnSortMenuClickListener;
import model.SortMenuItem;

/**
 * Row of equal-width sort tabs; one tab is the selected sort. A two-way tab starts ascending
 * (btnIndex 1) and flips to descending (2) and back on each further tap, with an arrow showing
 * the direction; a one-way tab always reports descending (2).
 */
public class SortScreenMenu extends LinearLayout {
    private final List<TextView> tabs = new ArrayList<>();
    private List<SortMenuItem> items = new ArrayList<>();
    private OnSortMenuClickListener listener;
    /**
     * -1 means no tab is selected, so every two-way tab shows the neutral arrow.
     */
    private int selectedIndex = -1;
    /**
     * Read only while selectedIndex >= 0.
     */
    private int direction;

    public SortScreenMenu(Context context) {
        this(context, null);
    }

    public SortScreenMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMenuOnClickListener(OnSortMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept and read by tab index on every refresh and tap, so it must not shrink while
     * these tabs stand.
     */
    public void setTabMenuViewButtom(List<SortMenuItem> items) {
        this.items = items;
        removeAllViews();
        tabs.clear();
        selectedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> onTabTapped(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
            // Only the first item flagged selected is taken; later flags are ignored.
            if (items.get(i).selected && selectedIndex < 0) {
                selectedIndex = i;
                direction = items.get(i).hasArrow ? 1 : 2;
            }
        }
        refresh();
    }

    private void onTabTapped(int index) {
        SortMenuItem item = items.get(index);
        // Example: tab 0 is two-way and selected ascending (1); tapping it gives 2, tapping again
        // gives 1; tapping one-way tab 2 selects it with 2.
        if (index == selectedIndex && item.hasArrow) {
            direction = direction == 1 ? 2 : 1;
        } else {
            selectedIndex = index;
            direction = item.hasArrow ? 1 : 2;
        }
        refresh();
        // Both callbacks run after refresh, so the tab texts already show the new state;
        // onTabClick runs first.
        if (listener != null) {
            listener.onTabClick(tabs.get(index), index);
            listener.onItemClick(tabs.get(index), index, direction);
        }
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            SortMenuItem item = items.get(i);
            boolean selected = i == selectedIndex;
            // One-way tabs get no arrow, unselected two-way tabs get ↕, and the selected one gets
            // ↑ for 1 or ↓ for 2.
            String arrow = !item.hasArrow ? "" : !selected ? " ↕" : direction == 1 ? " ↑" : " ↓";
            TextView tab = tabs.get(i);
            tab.setText(item.title + arrow);
            tab.setSelected(selected);
            tab.getPaint().setFakeBoldText(selected);
            tab.invalidate();
        }
    }
}

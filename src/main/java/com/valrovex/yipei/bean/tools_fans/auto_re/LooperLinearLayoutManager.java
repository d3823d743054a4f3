/*
 * Lays items out top to bottom, from item 0 until the view's height is filled, then scrolls by
 * adding items at either edge with positions wrapping modulo the item count. Children that scroll
 * fully out of view are recycled. The looping flag set in onLayoutChildren gates all scrolling, so
 * a layout must run before any scroll can take effect.
 */
package com.valrovex.yipei.bean.tools_fans.auto_re;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout that wraps round: after the last item comes the first again, in both
 * directions. When all items fit on screen it does not scroll.
 */
public class LooperLinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * This flag is set only in onLayoutChildren, and only when the items filled the whole height.
     * Both canScrollVertically and scrollVerticallyBy read it.
     */
    private boolean looping;

    /**
     * The context is unused; this manager lays out vertically only.
     */
    public LooperLinearLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure lets a wrap_content RecyclerView size itself from the children laid out
        // here.
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return looping;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // The pre-layout pass is skipped because the real pass does all the work.
        if (state.isPreLayout()) {
            return;
        }
        // Every view is scrapped and laid out again from item 0, so the scroll position is lost on
        // each full layout.
        detachAndScrapAttachedViews(recycler);
        int top = 0;
        // With a height of 500 and items 120 high, items are added at tops 0, 120, 240, 360 and
        // 480, and the loop stops at top 600.
        for (int position = 0; position < getItemCount() && top < getHeight(); position++) {
            top += addAt(recycler, position, top, true);
        }
        // A height of zero, before measuring, keeps looping off even though 0 >= 0.
        looping = top >= getHeight() && getHeight() > 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0 || !looping) {
            return 0;
        }
        int count = getItemCount();
        if (dy > 0) {
            View last = getChildAt(getChildCount() - 1);
            int bottom = getDecoratedBottom(last);
            int next = getPosition(last);
            // This fills below until the bottom edge, after moving up by dy, still covers the
            // view. With 5 items, the next item after position 4 is (4 + 1) % 5 = 0.
            while (bottom - dy < getHeight()) {
                next = (next + 1) % count;
                int height = addAt(recycler, next, bottom, true);
                // A zero-height item would never move bottom forward, so the loop stops here
                // instead of spinning.
                if (height <= 0) {
                    break;
                }
                bottom += height;
            }
        } else {
            View first = getChildAt(0);
            int top = getDecoratedTop(first);
            int previous = getPosition(first);
            while (top - dy > 0) {
                // Adding count before taking the modulo keeps the result non-negative: (0 - 1 + 5)
                // % 5 = 4.
                previous = (previous - 1 + count) % count;
                int height = addAt(recycler, previous, top, false);
                if (height <= 0) {
                    break;
                }
                top -= height;
            }
        }
        // All children move by -dy together; once the guard above is passed, the full dy is
        // returned because the list has no end.
        offsetChildrenVertical(-dy);
        // Removing views from the last index down keeps the remaining indices valid.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedBottom(child) < 0 || getDecoratedTop(child) > getHeight()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dy;
    }

    /** Adds the item below edge (or above it), returning its height. */
    private int addAt(RecyclerView.Recycler recycler, int position, int edge, boolean below) {
        View view = recycler.getViewForPosition(position);
        if (below) {
            addView(view);
        } else {
            // Index 0 keeps the topmost item first, which scrollVerticallyBy relies on through
            // getChildAt(0).
            addView(view, 0);
        }
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        int height = getDecoratedMeasuredHeight(view);
        // A view placed below starts at edge, and a view placed above ends at edge, so new items
        // sit flush against the current first or last child.
        int top = below ? edge : edge - height;
        layoutDecorated(view, getPaddingLeft(), top, getPaddingLeft() + width, top + height);
        return height;
    }
}

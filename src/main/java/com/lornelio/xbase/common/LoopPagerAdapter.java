package com.lornelio.xbase.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter that loops: with two or more real items it reports LOOPS rounds of them, and
 * pages are mapped back to real items with {@link #getRealPosition(int)}. Start the pager at
 * {@link #getStartPosition()} so it can be swiped either way.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOPS = 1000;

    /** The number of real items. */
    public abstract int getRealCount();

    @Override
    public int getCount() {
        int count = getRealCount();
        // A single item or none is not looped. Three items give 3 × 1000 = 3000 pages.
        return count > 1 ? count * LOOPS : count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** The real item index for a pager position, or -1 when there are no items. */
    public int getRealPosition(int position) {
        return getRealPosition(position, getRealCount());
    }

    public static int getRealPosition(int position, int realCount) {
        // e.g. page 3001 with 3 items is item 3001 % 3 = 1.
        return realCount <= 0 ? -1 : position % realCount;
    }

    /** A pager position in the middle of the range that shows real item 0. */
    public int getStartPosition() {
        int count = getRealCount();
        // A multiple of the count, so it maps to item 0: 3 × 500 = 1500, and 1500 % 3 = 0.
        return count > 1 ? count * (LOOPS / 2) : 0;
    }
}

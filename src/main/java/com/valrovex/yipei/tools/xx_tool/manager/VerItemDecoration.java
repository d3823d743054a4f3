/*
 * Adds vertical gaps between list items. Split mode gives each item half the spacing above and
 * below. Otherwise every item after the first gets the full spacing on top and nothing below.
 */
package com.valrovex.yipei.tools.xx_tool.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description : 垂直方向划分 间隔
 *
 */

public class VerItemDecoration extends RecyclerView.ItemDecoration {
    // spacing
    private final int spacing;
    // item 之间存在间隙
    private final boolean split;

    public VerItemDecoration(int spacing, boolean split) {
        this.spacing = spacing;
        this.split = split;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        final int position = parent.getChildAdapterPosition(view);
        state.getItemCount();
        // A negative adapter position means the view is detached from the adapter, so no offsets
        // are set.
        if (position < 0) return;
        if (split) {
            // 分割版空隙
            outRect.top = spacing / 2;
            outRect.bottom = spacing / 2;
        } else {
            // 第一个item顶部无偏移量，其他item顶部偏移 spacing
            if (position == 0) {
                outRect.top = 0;
            } else {
                outRect.top = spacing;
            }
            outRect.bottom = 0;
        }
    }
}

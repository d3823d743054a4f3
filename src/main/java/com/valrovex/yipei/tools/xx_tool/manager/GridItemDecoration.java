/*
 * Spaces the cells of a GridLayoutManager so every column keeps the same width. Each cell takes a
 * share of the horizontal spacing that depends on its column index. Full-row items of three fixed
 * adapter view types get zero offsets, and spacing goes below each cell unless noSpace is set.
 */
package com.valrovex.yipei.tools.xx_tool.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 网格布局
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean reverseOrder;

    /**
     * 无边间距
     */
    private boolean noSpace = false;

    public GridItemDecoration(int spanCount, int spacing, boolean reverseOrder) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverseOrder = reverseOrder;
    }

    public GridItemDecoration(int spanCount, int spacing, boolean reverseOrder, boolean noSpace) {
        this(spanCount, spacing, reverseOrder);
        this.noSpace = noSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (null == adapter) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (adapter instanceof BaseQuickAdapter) {
            final int viewType = ((BaseQuickAdapter) adapter).getItemViewType(position);
            if (viewType == 273
                    || viewType == 819
                    || viewType == 1365) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }

        // getSpanIndex counts the width of earlier full-row items, which position modulo spanCount
        // would not.
        int column = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);

        if (reverseOrder) {
            // Spacing 30 with 3 columns gives left/right of 30/10, 20/20 and 10/30, so the outer
            // edges get the full gap and every cell gives up 40.
            outRect.left = spacing - spacing * column / spanCount;
            outRect.right = spacing * (column + 1) / spanCount;
        } else {
            // The same numbers give 0/20, 10/10 and 20/0: no outer gap and 20 between cells.
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - spacing * (column + 1) / spanCount;
        }

        if (noSpace) {
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            if (reverseOrder) {
                // In reversed mode only the first row gets a top gap.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
            }
            outRect.bottom = spacing;
        }
    }
}

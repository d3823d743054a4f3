/*
 * Spaces StaggeredGridLayoutManager items. Full-span items get no side offsets. Other items split
 * the horizontal spacing by span index so each column gives up the same width, and every item gets
 * spacing below.
 */
package com.valrovex.yipei.tools.xx_tool.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Description : 均等网格瀑布流
 */

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    // spancount
    private int spanCount;
    // spacing
    private int spacing;


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires the parent to use a StaggeredGridLayoutManager; other layout params
        // throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (layoutParams.isFullSpan()){
            outRect.left = 0;
            outRect.right = 0;
        }else {
            int column = layoutParams.getSpanIndex();
            // Span count is re-read on every call, so a changed grid is picked up without a new
            // decoration.
            spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right= (column + 1) * spacing / spanCount;

        }
        outRect.bottom = spacing;
    }
}

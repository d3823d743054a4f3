/*
 * Adds horizontal gaps between RecyclerView items. In split mode every item gets half the space on
 * each side. Otherwise each item after the first is pushed right by the full space.
 */
package com.valrovex.yipei.tools.xx_tool.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HoriItemDecoration extends RecyclerView.ItemDecoration {
    // spacing
    private int space;
    private boolean split;

    public HoriItemDecoration() {
    }

    public HoriItemDecoration(int space, boolean split) {
        this.space = space;
        this.split = split;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        // A view that is no longer bound to an adapter item reports a negative position and gets
        // no offsets.
        if (position < 0) return;
        if (split) {
            // 分割版空隙
            outRect.left = space / 2;
            outRect.right = space / 2;
        } else {
            // 第一个item左侧无偏移量，其他item左侧偏移 space
            if (position == 0) {
                outRect.left = 0;
            } else {
                outRect.left = space;
            }
            if (position == count - 1){
                outRect.right = 0;
            }else {
                outRect.right = 0;
            }
        }
    }
}

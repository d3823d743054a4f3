/*
 * Sets how many grid columns each item spans. Items whose adapter view type is one of three fixed
 * codes fill the whole row. Every other item takes one column.
 */
package com.valrovex.yipei.tools.xx_tool.manager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CustomSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private BaseQuickAdapter<?, ?> adapter;
    private GridLayoutManager layoutManager;

    public CustomSpanSizeLookup() {
    }

    public CustomSpanSizeLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // The no-argument constructor leaves both fields null, so this guard makes every item one
        // column wide.
        if (adapter == null || layoutManager == null) {
            return 1;
        }
        int viewType = adapter.getItemViewType(position);
        // special adapter item types take the whole row
        if (viewType == 273
                || viewType == 819
                || viewType == 1365) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}

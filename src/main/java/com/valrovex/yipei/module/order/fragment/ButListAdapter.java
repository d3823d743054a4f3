/*
 * Renders a list of strings as rows of a pick list. Every row but the first draws a divider, the
 * row equal to the selected string is colored C1 and the others C3.
 */
package com.valrovex.yipei.module.order.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;

import java.util.List;

public class ButListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Compared with equals against each row's text, so it must be set before rows bind; ButListPop
     * sets it right after creating the adapter.
     */
    private String selectedItem;

    public ButListAdapter(@Nullable List<String> data) {
        super(R.layout.re_pop_blist, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.re_blist_text, item);
        // Layout position 0 is the top row, which gets no divider.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.re_blist_line, false);
        } else {
            helper.setGone(R.id.re_blist_line, true);
        }
        // 设置选中item字体颜色
        if (selectedItem.equals(item)) {
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C3));
        }
    }

    /**
     * Takes effect only on the next bind, so callers follow it with notifyDataSetChanged.
     */
    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }
}

/*
 * Binds ranking entries to rows showing the name, the summed amount and a rank number.
 */
package com.valrovex.yipei.module.glory_list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.GloryItem;

import java.util.List;

public class GloryListAdapter extends BaseQuickAdapter<GloryItem, BaseViewHolder> {
    public GloryListAdapter(@Nullable List<GloryItem> data) {
        super(R.layout.re_glory_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GloryItem item) {
        helper.setText(R.id.glory_left_txt, item.NAME);
        helper.setText(R.id.glory_center_txt, item.SUM_AMOUNT);
        // The rank is the 1-based layout position, so position 0 shows "1". Concatenating with ""
        // passes text; an int would pick the string-resource overload of setText.
        helper.setText(R.id.glory_right_txt, "" + (helper.getLayoutPosition() + 1));
    }
}

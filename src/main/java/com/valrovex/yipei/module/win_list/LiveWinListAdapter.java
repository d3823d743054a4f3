/*
 * Binds each WheLiveMy record to one re_win_item_live row, with create_time as the heading and
 * title, name_full and type_string in the body, and fixed color resources on the heading
 * background and type label.
 */
package com.valrovex.yipei.module.win_list;


import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.live_bean.WheLiveMy;

import java.util.List;

public class LiveWinListAdapter extends BaseQuickAdapter<WheLiveMy, BaseViewHolder> {
    public LiveWinListAdapter(@Nullable List<WheLiveMy> data) {
        super(R.layout.re_win_item_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WheLiveMy item) {
        // Concatenating with "" turns create_time into text whatever its type, and gives "null" if
        // it is an object reference that is null.
        helper.setText(R.id.win_title, "" + item.create_time);
        helper.setText(R.id.win_type, "");
        helper.setBackgroundColor(R.id.win_title_bg, mContext.getResources().getColor(R.color.C6));
        helper.setTextColor(R.id.win_type, mContext.getResources().getColor(R.color.C8));
        helper.setText(R.id.win_name, item.title);
        helper.setText(R.id.wini_jp, item.name_full);
        helper.setText(R.id.wini_jpsm, item.type_string);

    }
}

/*
 * Renders each DisTopBean as a title chip in the discount screen's top row, styling it by its
 * isClick flag.
 */
package com.valrovex.yipei.module.discount_list.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.DisTopBean;

import java.util.List;

public class DiscouTopAdapter extends BaseQuickAdapter<DisTopBean, BaseViewHolder> {
    public DiscouTopAdapter(@Nullable List<DisTopBean> data) {
        super(R.layout.re_disc_top, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DisTopBean data) {
        holder.setText(R.id.re_disc_title, data.title);
        Context context = mContext;
        // Text colour and border drawable both follow isClick: C1 colour with a C1 outline when
        // true, C3 text with a C5 outline otherwise. The caller has to change isClick and rebind
        // the item before the style changes.
        holder.setTextColor(R.id.re_disc_title, data.isClick ? context.getColor(R.color.C1) : context.getColor(R.color.C3));
        holder.setBackgroundRes(R.id.re_disc_title, data.isClick ? R.drawable.icon_radius_c7_line_c1_5dp : R.drawable.icon_radius_c7_line_c5_5dp);
    }
}

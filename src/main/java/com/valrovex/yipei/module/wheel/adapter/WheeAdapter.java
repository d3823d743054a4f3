/*
 * Binds each WheAward in a quick-adapter list to a re_wheel_item row, filling two text views and
 * one image per row.
 */
package com.valrovex.yipei.module.wheel.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.wheel_bean.WheAward;

import app.api.ImageLoadHelper;

import java.util.List;

public class WheeAdapter extends BaseQuickAdapter<WheAward, BaseViewHolder> {
    public WheeAdapter(@Nullable List<WheAward> data) {
        super(R.layout.re_wheel_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WheAward item) {
        helper.setText(R.id.re_whe_title,item.name);
        helper.setText(R.id.re_whe_name,item.des);
        ImageView imageView = helper.getView(R.id.re_whe_img);
        ImageLoadHelper.loadWithPlaceholder(imageView,item.img);
    }
}

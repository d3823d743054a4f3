/*
 * Binds each WheMy record to a re_wheel_pop_item row: an image, the name, the sys_des message and
 * the get_time text.
 */
package com.valrovex.yipei.module.wheel.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.wheel_bean.WheMy;

import app.api.ImageLoadHelper;

import java.util.List;

public class WheePopAdapter extends BaseQuickAdapter<WheMy, BaseViewHolder> {

    public WheePopAdapter(@Nullable List<WheMy> data) {
        super(R.layout.re_wheel_pop_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WheMy item) {
        ImageView imageView = helper.getView(R.id.whe_my_img);
        ImageLoadHelper.loadWithPlaceholder(imageView, item.img);
        helper.setText(R.id.whe_my_name, item.name);
        helper.setText(R.id.whe_my_msg, item.sys_des);
        helper.setText(R.id.whe_my_time, item.get_time);
    }
}

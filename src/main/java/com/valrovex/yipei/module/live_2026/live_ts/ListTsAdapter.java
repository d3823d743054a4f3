/*
 * Binds each feedback record to a re_list_ts_item row, showing its type, content and submission
 * time with Chinese labels.
 */
package com.valrovex.yipei.module.live_2026.live_ts;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;

import app.model.TextBundle;

import java.util.List;

public class ListTsAdapter extends BaseQuickAdapter<TextBundle, BaseViewHolder> {
    public ListTsAdapter(@Nullable List<TextBundle> data) {
        super(R.layout.re_list_ts_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBundle item) {
        // The TextBundle fields are reused: content fills the type label, title the content label
        // and url the time label.
        helper.setText(R.id.re_list_title, "反馈类型：" + item.content);
        helper.setText(R.id.re_list_msg, "反馈内容：" + item.title);
        helper.setText(R.id.re_list_time, "提交时间：" + item.url);

    }
}

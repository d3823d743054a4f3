/*
 * Adapter that shows each ReadPckTxtBean as one row of the re_redp_txt layout, with the bean's
 * value as its only text.
 */
package com.valrovex.yipei.module.read_pack.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.ReadPckTxtBean;

import java.util.List;

public class ReadpTxtAdapter extends BaseQuickAdapter<ReadPckTxtBean,BaseViewHolder> {
    public ReadpTxtAdapter(@Nullable List<ReadPckTxtBean> data) {
        super(R.layout.re_redp_txt,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReadPckTxtBean item) {
        int textViewId = R.id.re_rat_txt;
        // Each bind overwrites the text, so a recycled row never shows the previous item's value.
        helper.setText(textViewId,item.value);
    }
}

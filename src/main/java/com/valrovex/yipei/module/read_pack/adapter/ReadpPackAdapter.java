/*
 * Feeds a list of ReadPckBean items into a list adapter that inflates re_redp_pack for each row
 * and fills in a formatted price and a points line.
 */
package com.valrovex.yipei.module.read_pack.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.ReadPckBean;
import com.valrovex.yipei.tools.CommonUtil;

import java.util.List;

public class ReadpPackAdapter extends BaseQuickAdapter<ReadPckBean , BaseViewHolder>{

    public ReadpPackAdapter(@Nullable List<ReadPckBean> data) {
        super(R.layout.re_redp_pack , data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReadPckBean item) {
        // The setters chain on one holder; points 50 becomes the message with 50 between the fixed
        // prefix and suffix.
        helper.setText(R.id.redp_price , CommonUtil.formatPriceText(item.amount))
                .setText(R.id.redp_msg , "需" + item.points + "积分");
    }
}

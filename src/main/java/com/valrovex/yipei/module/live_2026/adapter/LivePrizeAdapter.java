/*
 * Binds one prize row per LivePrizeList entry, switching between a cash layout and a goods layout
 * inside the same row.
 */
package com.valrovex.yipei.module.live_2026.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.live_bean.LivePrizeList;
import com.valrovex.yipei.tools.PriceFormatter;

import java.util.List;

public class LivePrizeAdapter extends BaseQuickAdapter<LivePrizeList, BaseViewHolder> {

    public LivePrizeAdapter(@Nullable List<LivePrizeList> data) {
        super(R.layout.re_live_prize, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LivePrizeList item) {

        if (item == null) {
            return;
        }

        // In this adapter library's BaseViewHolder, setGone's flag means "visible". So a cash
        // prize (type 1) shows re_prize_1 with the formatted amount. Every other type shows
        // re_prize_2 with the name and quantity, for example "Gift x3".
        if(item.getPrize_type() == 1) {
            //现金
            helper.setGone(R.id.re_prize_1, true);
            helper.setGone(R.id.re_prize_2, false);
            helper.setText(R.id.tv_prize_money, PriceFormatter.format(item.getDenomination()));
            helper.setText(R.id.tv_prize_name, item.getName());
        } else {
            //商品
            helper.setGone(R.id.re_prize_1, false);
            helper.setGone(R.id.re_prize_2, true);
            helper.setText(R.id.tv_prize_name2, item.getName() + " x" + item.getNumber());
        }

    }
}

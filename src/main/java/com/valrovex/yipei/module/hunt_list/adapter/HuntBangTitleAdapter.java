/*
 * Binds the tab titles shown above the cards; the selected tab gets colour C1 and a visible
 * re_hbt_but, and every other tab gets C3 with that marker hidden.
 */
package com.valrovex.yipei.module.hunt_list.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.hunt_bean.HuntBangTitleBean;

import java.util.List;

public class HuntBangTitleAdapter extends BaseQuickAdapter<HuntBangTitleBean, BaseViewHolder> {

    public HuntBangTitleAdapter(@Nullable List<HuntBangTitleBean> data) {
        super(R.layout.item_view_bang_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuntBangTitleBean item) {
        helper.setText(R.id.re_hbt_txt,item.title);
        // setVisible false makes the marker invisible, not gone, so its space stays in the layout
        // and tab widths do not change when the selection moves.
        if (item.isChack){
            helper.setTextColor(R.id.re_hbt_txt,mContext.getColor(R.color.C1));
            helper.setVisible(R.id.re_hbt_but,true);
        }else {
            helper.setTextColor(R.id.re_hbt_txt,mContext.getColor(R.color.C3));
            helper.setVisible(R.id.re_hbt_but,false);
        }
    }
}

/*
 * Renders each tab title as a single text view, highlighting the selected one with a different
 * text color and background drawable based on isChack. Selection is changed by the caller, which
 * then redraws the list through notify.
 */
package com.valrovex.yipei.main.xhome.view.but;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeButTitleInfo;

import java.util.List;

public class HomeButTitleAdapter extends BaseQuickAdapter<HomeButTitleInfo, BaseViewHolder> {
    public HomeButTitleAdapter(@Nullable List<HomeButTitleInfo> data) {
        super(R.layout.item_view_home_bt_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButTitleInfo item) {
        helper.setText(R.id.re_hbt_txt, item.title);

        // Both branches set the color and background explicitly because holders are recycled and
        // would otherwise keep the previous tab's look.
        if (item.isChack) {
            helper.setTextColor(R.id.re_hbt_txt, mContext.getColor(R.color.C7));
            helper.setBackgroundRes(R.id.re_hbt_txt, R.drawable.bg_card_c1_3dp);
        } else {
            helper.setTextColor(R.id.re_hbt_txt, mContext.getColor(R.color.C2));
            helper.setBackgroundRes(R.id.re_hbt_txt, R.drawable.bg_card_c7_3dp);
        }

    }
}

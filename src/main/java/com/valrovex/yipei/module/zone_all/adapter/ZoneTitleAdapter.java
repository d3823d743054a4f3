/*
 * Shows selectable title tabs in re_zone_title rows. A tab with isCheck set gets text colour
 * #C10400 and the icon_zone_title background. Others get C7 with icon_zone_title_no. The state
 * comes from each ZTitleBean, so toggling isCheck changes a tab only after its row is rebound.
 */
package com.valrovex.yipei.module.zone_all.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.zone_bean.ZTitleBean;

import java.util.List;

public class ZoneTitleAdapter extends BaseQuickAdapter<ZTitleBean, BaseViewHolder> {
    public ZoneTitleAdapter(@Nullable List<ZTitleBean> data) {
        super(R.layout.re_zone_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTitleBean item) {
        // setGone(id, true) means visible here, so re_top appears only on the row at layout
        // position 0.
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0);
        helper.setText(R.id.re_zont_txt, item.name);
        // Each branch sets both colour and background, so rows reused after a selection change
        // don't carry over the old styling.
        if (item.isCheck) {
            helper.setTextColor(R.id.re_zont_txt, Color.parseColor("#C10400"));
            helper.setBackgroundRes(R.id.re_zont_txt, R.drawable.icon_zone_title);
        } else {
            helper.setTextColor(R.id.re_zont_txt, mContext.getColor(R.color.C7));
            helper.setBackgroundRes(R.id.re_zont_txt, R.drawable.icon_zone_title_no);
        }
    }
}

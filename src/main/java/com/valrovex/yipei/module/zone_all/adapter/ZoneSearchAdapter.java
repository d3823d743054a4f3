/*
 * Shows selectable search-category chips in re_zone_search rows. A chip with isCheck set gets text
 * colour #FF3F6B and the icon_zone_search_100dp background. Others get C7 with the _no background.
 * Selection lives in the item beans, so a change to isCheck shows only once the row is bound
 * again.
 */
package com.valrovex.yipei.module.zone_all.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.zone_bean.ZTitleItemBean;

import java.util.List;

public class ZoneSearchAdapter extends BaseQuickAdapter<ZTitleItemBean, BaseViewHolder> {
    public ZoneSearchAdapter(@Nullable List<ZTitleItemBean> data) {
        super(R.layout.re_zone_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTitleItemBean item) {
        // re_top is visible only on the row at layout position 0 and hidden on every later row.
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0);
        helper.setText(R.id.re_zonc_txt, item.name);
        // Both colour and background are set in each branch, so a recycled row never keeps the
        // other state's look.
        if (item.isCheck) {
            helper.setTextColor(R.id.re_zonc_txt, Color.parseColor("#FF3F6B"));
            helper.setBackgroundRes(R.id.re_zonc_txt, R.drawable.icon_zone_search_100dp);
        } else {
            helper.setTextColor(R.id.re_zonc_txt, mContext.getColor(R.color.C7));
            helper.setBackgroundRes(R.id.re_zonc_txt, R.drawable.icon_zone_search_100dp_no);
        }
    }
}

/*
 * Lists coupons in re_zone_coupon rows. Each row shows the face value formatted by PriceFormatter,
 * the name, and a minimum-spend line built from CommonUtil.formatPrice of the use condition. The
 * re_zcou_ylq marker is shown only when receive equals 1.
 */
package com.valrovex.yipei.module.zone_all.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CouponItem;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;

import java.util.List;

public class ZoneCouponListAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
    public ZoneCouponListAdapter(@Nullable List<CouponItem> listBeans) {
        super(R.layout.re_zone_coupon, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        helper.setText(R.id.re_zcou_price, PriceFormatter.format(item.getDenomination()));
        helper.setText(R.id.re_zcou_name, item.getName());
        helper.setText(R.id.re_zcou_mk, "满" + CommonUtil.formatPrice(item.getUseCondition()) + "可用");
        // In BaseViewHolder, setGone(id, true) makes the view visible and false hides it. So
        // receive 1 shows the marker, and any other value, such as 0 or 2, hides it.
        if (item.getReceive() == 1) {
            helper.setGone(R.id.re_zcou_ylq, true);
        } else {
            helper.setGone(R.id.re_zcou_ylq, false);
        }
    }
}

/*
 * Renders group-buy session tabs, choosing the content by status. Status 1 shows the countdown
 * area and feeds ZonePtTimeView the seconds left until end_time. Status 2 shows the formatted
 * start_time. Any other status shows the formatted end_time. isClick then picks the text colours
 * and the background. Finally each tab's width is set: when the list holds exactly two items they
 * share the screen width minus 20dp, and otherwise each is a fixed 180dp.
 */
package com.valrovex.yipei.module.zone_all.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.zone_bean.ZPtTopListBean;
import com.valrovex.yipei.module.zone_all.view.ZonePtTimeView;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.ScreenUtils;

import java.util.List;

public class ZonePtTopAdapter extends BaseQuickAdapter<ZPtTopListBean, BaseViewHolder> {

    public ZonePtTopAdapter(@Nullable List<ZPtTopListBean> data) {
        super(R.layout.re_zone_pt_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZPtTopListBean item) {
        // The countdown view is fetched before the switch because only the in-progress case feeds
        // it.
        ZonePtTimeView timeView = helper.getView(R.id.re_zptop_time_view);
        long l = 0;
        // Each case sets which of re_zpt_lyout and re_zptop_time is visible. In BaseViewHolder,
        // setGone with true shows the view and false hides it.
        switch (item.status) {
            case 1:
                helper.setText(R.id.re_zptop_title, "进行中");
                helper.setGone(R.id.re_zpt_lyout, true);
                helper.setGone(R.id.re_zptop_time, false);
                if (!TextUtils.isEmpty(item.end_time)) {
                    // Remaining time is end time minus the current time, in milliseconds. Dividing
                    // by 1000 gives seconds, so an end 90 000 ms from now passes 90. An end
                    // already past gives a negative value.
                    l = DateUtil.parseDateToMillis(item.end_time, "yyyy-MM-dd HH:mm:ss") - DateUtil.getCurrentTime();
                    timeView.setStartTime(l / 1000);
                }
                break;
            case 2:
                helper.setText(R.id.re_zptop_title, "即将开始");
                helper.setGone(R.id.re_zpt_lyout, false);
                helper.setGone(R.id.re_zptop_time, true);
                if (!TextUtils.isEmpty(item.start_time)) {
                    // start_time is parsed with the same "yyyy-MM-dd HH:mm:ss" pattern and shown
                    // as "MM/dd HH:mm".
                    l = DateUtil.parseDateToMillis(item.start_time, "yyyy-MM-dd HH:mm:ss");
                    DateUtil.getCurrentTime();
                    helper.setText(R.id.re_zptop_time, DateUtil.formatMillis(l, "MM/dd HH:mm"));
                }
                break;


            // Covers every status other than 1 and 2, including 0, so unknown values display as
            // ended.
            default:

                helper.setText(R.id.re_zptop_title, "已结束");
                helper.setGone(R.id.re_zpt_lyout, false);
                helper.setGone(R.id.re_zptop_time, true);
                if (!TextUtils.isEmpty(item.end_time)) {
                    // The ended tab shows end_time in the same "MM/dd HH:mm" form as the upcoming
                    // tab's start time.
                    helper.setText(R.id.re_zptop_time, DateUtil.formatMillis(DateUtil.parseDateToMillis(item.end_time, "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm"));
                }

                break;


        }

        // A tab with isClick set uses colour C8 on the title, time and re_zpt_bt with the
        // icon_zone_pt_topbg background. Every other tab uses C7 with icon_zone_pt_topbg_c.
        if (item.isClick) {
            helper.setTextColor(R.id.re_zptop_title, mContext.getColor(R.color.C8));
            helper.setTextColor(R.id.re_zptop_time, mContext.getColor(R.color.C8));
            helper.setBackgroundRes(R.id.re_zptop_bg, R.drawable.icon_zone_pt_topbg);
            helper.setTextColor(R.id.re_zpt_bt, mContext.getColor(R.color.C8));
        } else {
            helper.setTextColor(R.id.re_zptop_title, mContext.getColor(R.color.C7));
            helper.setTextColor(R.id.re_zptop_time, mContext.getColor(R.color.C7));
            helper.setBackgroundRes(R.id.re_zptop_bg, R.drawable.icon_zone_pt_topbg_c);
            helper.setTextColor(R.id.re_zpt_bt, mContext.getColor(R.color.C7));
        }

        // For example, on a 1080 px screen at density 3, 20dp is 60 px, so each of two tabs gets
        // (1080 - 60) / 2 = 510 px. Any other count gives 180dp, which is 540 px at that density.
        // The cast requires mContext to be an Activity, or it throws ClassCastException.
        int ps = getData().size() == 2
                ? (ScreenUtils.getScreenWidth((Activity) mContext) - ScreenUtils.dp2px(mContext, 20f)) / getData().size()
                : ScreenUtils.dp2px(mContext, 180f);
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.re_zptop_bg).getLayoutParams();
        layoutParams.width = ps;
        // Writing the params back through setLayoutParams requests a new layout, so the width
        // change takes effect.
        helper.getView(R.id.re_zptop_bg).setLayoutParams(layoutParams);

    }
}

/*
 * Binds one card per Video06ListBean in a live-stream list: the title, the start time, a cover
 * loaded with Glide, and the status text. The is_live value picks the status badge colour and
 * icon. Only when is_live is 1 are the hot and viewer-count blocks shown, filled from online and
 * real_online.
 */
package com.valrovex.yipei.module.live_2026.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.live_bean.Video06ListBean;

import java.util.List;

public class Live06ListAdapter extends BaseQuickAdapter<Video06ListBean, BaseViewHolder> {


    public Live06ListAdapter(@Nullable List<Video06ListBean> data) {
        super(R.layout.re_list_live_06, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Video06ListBean item) {
        helper.setText(R.id.tv_title, item.title);
        View ll_hot_tag = helper.getView(R.id.ll_hot_tag);
        View ll_look_num = helper.getView(R.id.ll_look_num);

        // Rows are recycled, so both count blocks are explicitly hidden when the room is not live.
        // Otherwise a previous live row's counts would stay visible.
        if (item.is_live == 1) {
            ll_hot_tag.setVisibility(View.VISIBLE);
            ll_look_num.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_hot_num, item.online);
            helper.setText(R.id.tv_look_num, item.real_online);
        } else {
            ll_hot_tag.setVisibility(View.GONE);
            ll_look_num.setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_time, "开播时间:" + item.preset_start_time);
        ImageView ImageView = helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(item.cover).into(ImageView);


        // The status text comes from statusTag unchanged in every case. Only the badge background
        // and icon depend on is_live.
        helper.setText(R.id.tv_status_text, item.statusTag);
        View ll_live_status = helper.getView(R.id.ll_live_status);
        // Value 1 gets the C8 colour, value 2 gets grey, and every other value gets orange, each
        // with its own drawable. The badge is made visible in all three branches.
        if (item.is_live == 1) {
            ll_live_status.setVisibility(View.VISIBLE);
            ll_live_status.setBackgroundColor(mContext.getColor(R.color.C8));
            helper.setImageResource(R.id.tv_status_img, R.drawable.icon_06live_zbz);
        } else if (item.is_live == 2) {
            ll_live_status.setVisibility(View.VISIBLE);
            ll_live_status.setBackgroundColor(Color.parseColor("#BCBCBC"));
            helper.setImageResource(R.id.tv_status_img, R.drawable.icon_06live_yjs);
        } else {
            ll_live_status.setVisibility(View.VISIBLE);
            ll_live_status.setBackgroundColor(Color.parseColor("#F8A933"));
            helper.setImageResource(R.id.tv_status_img, R.drawable.icon_06live_jjks);
        }

    }


}

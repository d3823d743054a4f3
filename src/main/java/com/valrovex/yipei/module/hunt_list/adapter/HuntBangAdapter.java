/*
 * Renders each HuntBangBean as a styled card in a horizontal list and fills the card with a nested
 * vertical list of goods. convert first sizes the card, then picks the icon, background gradient,
 * stroke, title text and title colour by itemType, and then calls bindGoodsList. bindGoodsList
 * builds a fresh HuntBangItemAdapter over the card's goods and opens GoodsDetailActivity with the
 * tapped goods id. Taps on rhb_list_ok are registered as child clicks and are handled by whoever
 * sets this adapter's child click listener.
 */
package com.valrovex.yipei.module.hunt_list.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evil.rlayout.RoundRelativeLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.hunt_bean.HuntBangBean;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.DrawableUtils;
import com.valrovex.yipei.tools.ScreenUtils;

import app.api.ImageLoadHelper;

import java.util.List;

public class HuntBangAdapter extends BaseQuickAdapter<HuntBangBean, BaseViewHolder> {

    public HuntBangAdapter(@Nullable List<HuntBangBean> data) {
        super(R.layout.re_hunt_bang, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuntBangBean item) {
        helper.addOnClickListener(R.id.rhb_list_ok);
        // setGone shows re_top only when its flag is true, so the top view appears on the first
        // card alone and is gone on every later card.
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0);
        RoundRelativeLayout layout = helper.getView(R.id.rhb_list_lyout);
        ImageView img = helper.getView(R.id.rhb_list_bg);
        // Both widths cast mContext to Activity, so the adapter needs an Activity context. Example
        // at 1080 px wide and density 3: the full width is 1080 − 90 = 990 px, and the narrow
        // width is (1080 − 60) × 0.7 = 714 px.
        int width = ScreenUtils.getScreenWidth((Activity) mContext) - ScreenUtils.dp2px(30.0F);
        int chack = (int) ((ScreenUtils.getScreenWidth((Activity) mContext) - ScreenUtils.dp2px(20.0F)) * 0.7);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // isWitch selects the narrow width. Both branches write the width back, so a recycled card
        // never keeps the size of the item it showed before.
        if (item.isWitch) {
            layoutParams.width = chack;
            layout.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = width;
            layout.setLayoutParams(layoutParams);
        }
        // Types 1 and 2 hide the background image and rhb_list_right. Types 3 and 4 show both,
        // with the icon_hunt_tbg image on a white background. Any other type only hides the image
        // and leaves the rest as the reused holder last set it.
        switch (item.itemType) {
            case 1:
                ImageLoadHelper.loadResId((ImageView) helper.getView(R.id.rhb_list_img), R.drawable.icon_hunt_cnxh);
                layout.setBackground(DrawableUtils.createBackground("#FFEFEF", "#FFFFFF"));
                layout.setStrokeWidth(ScreenUtils.dp2px(2.0F));
                layout.setStrokeColor(Color.parseColor("#FFC5C5"));
                layout.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                helper.setText(R.id.rhb_list_name, "热销趋势");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#F24262"));
                helper.setGone(R.id.rhb_list_right, false);
                bindGoodsList(helper, item);
                break;
            case 2:
                ImageLoadHelper.loadResId((ImageView) helper.getView(R.id.rhb_list_img), R.drawable.icon_hunt_bksp);
                layout.setBackground(DrawableUtils.createBackground("#FFF3E9", "#FFFFFF"));
                layout.setStrokeWidth(ScreenUtils.dp2px(2.0F));
                layout.setStrokeColor(Color.parseColor("#FFD6AE"));
                layout.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                helper.setText(R.id.rhb_list_name, "爆款商品");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#F06F27"));
                helper.setGone(R.id.rhb_list_right, false);
                bindGoodsList(helper, item);
                break;
            case 3:
                ImageLoadHelper.loadResId((ImageView) helper.getView(R.id.rhb_list_img), R.drawable.icon_hunt_xspt);
                ImageLoadHelper.loadResId(img, R.drawable.icon_hunt_tbg);
                layout.setBackground(DrawableUtils.createBackground("#FFFFFF", "#FFFFFF"));
                layout.setStrokeWidth(ScreenUtils.dp2px(2.0F));
                layout.setStrokeColor(Color.parseColor("#FFDBE0"));
                layout.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                helper.setText(R.id.rhb_list_name, "限时拼团");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#FF402D"));
                helper.setGone(R.id.rhb_list_right, true);
                bindGoodsList(helper, item);
                break;
            case 4:
                ImageLoadHelper.loadResId((ImageView) helper.getView(R.id.rhb_list_img), R.drawable.icon_hunt_xsms);
                ImageLoadHelper.loadResId(img, R.drawable.icon_hunt_tbg);
                layout.setBackground(DrawableUtils.createBackground("#FFFFFF", "#FFFFFF"));
                layout.setStrokeWidth(ScreenUtils.dp2px(2.0F));
                layout.setStrokeColor(Color.parseColor("#FFDBE0"));
                layout.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                helper.setText(R.id.rhb_list_name, "限时秒杀");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#FF402D"));
                helper.setGone(R.id.rhb_list_right, true);
                bindGoodsList(helper, item);
                break;
            default:
                img.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every bind, so each card gets a new inner adapter over the item's own goods list
     * instead of reusing the previous adapter.
     */
    private void bindGoodsList(BaseViewHolder helper, HuntBangBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rhb_list_re);
        List<Goods> goodsList = item.goods;
        HuntBangItemAdapter adapter = new HuntBangItemAdapter(goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the inner list does not scroll on its own inside the card.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // goodsList is the list captured at bind time, so position indexes the same
                // entries the inner adapter shows, including any empty placeholder goods.
                Goods goods = goodsList.get(position);
                GoodsDetailActivity.start(mContext, goods.getId());
            }
        });
    }
}

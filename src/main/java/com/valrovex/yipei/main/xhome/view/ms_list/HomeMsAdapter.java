/*
 * Binds one flash-sale goods cell: thumbnail, name, specification, sale price, struck-through
 * original price and a stock progress bar. Cells where the stock ratio cannot be computed hide the
 * bar.
 */
package com.valrovex.yipei.main.xhome.view.ms_list;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

/**
 * 首页通用商品列表Adapter
 */
public class HomeMsAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public HomeMsAdapter(@Nullable List<HomeXGoods> data) {
        super(R.layout.item_skill_goods_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageLoadHelper.loadThumbnail(ivImg, item.pic);

        TextView textView = helper.getView(R.id.tv_price_0);
        // The original-price text view is drawn with a strike-through line.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);

        // When pricing is not enabled, "审核中" replaces the sale price and the original price is
        // blanked.
        if (item.priceEnable) {
            helper.setText(R.id.tv_price, PriceFormatter.format(item.price));
            helper.setText(R.id.tv_price_0, PriceFormatter.format(item.crossed_price));
        } else {
            helper.setText(R.id.tv_price, "审核中");
            helper.setText(R.id.tv_price_0, "");
        }

        // The integer division throws when quantity is 0, and the catch then hides the bar.
        // Example: now_quantity 30 and quantity 120 give 3000/120 = 25, so the bar shows 25 and
        // the label reads "已抢75%".
        try {
            ProgressBar mProgressBar = helper.getView(R.id.regmn_low_progress_bar);
            int y = item.now_quantity*100 / item.quantity;
            mProgressBar.setProgress(y);
            helper.setText(R.id.regmn_low_progress_bar_txt, "已抢" + ((100 - y)) + "%");
            // setGone(true) makes the progress row visible; the catch path passes false to hide
            // it.
            helper.setGone(R.id.regmn_low_progress_bar_lyout, true);
        } catch (Exception e) {
            helper.setGone(R.id.regmn_low_progress_bar_lyout, false);
        }
    }
}

/*
 * Binds one HomeXGoods into a fixed-width tile for a horizontal list. The tile width is a third of
 * the screen minus margins, then the image, name and specification are set, and PriceTextUtil
 * fills in both price views.
 */
package com.valrovex.yipei.main.xhome.view.reco_three_list;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoadHelper;

import logging.ErrorLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.item.PriceTextUtil;

import java.util.List;

public class HomeRecoThreeItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public HomeRecoThreeItemAdapter(@Nullable List<HomeXGoods> data) {
        super(R.layout.re_reco_one_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {

        // The cast assumes the root's layout params are RecyclerView.LayoutParams. A failed cast,
        // or null params, is logged, and binding continues with the layout's own width.
        try {
            LinearLayout root = (LinearLayout) helper.getView(R.id.reco_three_item);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // Example: a 1080px screen at density 3 gives 60dp = 180px, so (1080 - 180) / 3 =
            // 300px; the float is truncated to int.
            float scale = (float) (dm.widthPixels - ScreenUtils.dp2px(mContext, 60.0F)) / 3;
            ViewGroup.LayoutParams layoutParams = (RecyclerView.LayoutParams) root.getLayoutParams();
            layoutParams.width = (int) scale;
            root.setLayoutParams(layoutParams);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        ImageView img = (ImageView) helper.getView(R.id.reco_three_pic);
        ImageLoadHelper.loadDefault(img, item.pic);
        helper.setText(R.id.reco_three_name, item.name);
        helper.setText(R.id.reco_three_des, item.specification);

        PriceTextUtil.setHomeGoodsPrice(item, helper.getView(R.id.reco_three_price), helper.getView(R.id.reco_three_price_0));
    }
}

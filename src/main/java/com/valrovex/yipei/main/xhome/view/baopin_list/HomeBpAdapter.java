/*
 * Binds the goods inside one banner page as grid cells: thumbnail, name, specification and a price
 * pair. Each cell's container gets the fixed height passed in by BpListBannerAdapter. A tap on it
 * opens the fixed "/specialDistrictList?id=29" route through BannerRouter, the same destination as
 * HomeBpView's right-hand area.
 */
package com.valrovex.yipei.main.xhome.view.baopin_list;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

import app.api.ImageLoadHelper;

import java.util.List;

public class HomeBpAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    /**
     * Height in pixels applied to every cell container; it is the whole grid's height, so one row
     * of cells fills the page.
     */
    int itemHeight = 0;

    public HomeBpAdapter(@Nullable List<HomeXGoods> data, int h) {
        super(R.layout.view_home_bp_item, data);
        itemHeight = h;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeXGoods bp) {
        helper.addOnClickListener(R.id.zxli_lyout);
            ImageLoadHelper.loadThumbnail((ImageView) helper.getView(R.id.zxli_img),bp.pic);
            helper.setText(R.id.zxli_name,bp.name);
            helper.setText(R.id.zxli_des,bp.specification);
            LinearLayout bpLayout = helper.getView(R.id.zxli_lyout);
            // The cast requires zxli_lyout's parent in view_home_bp_item to be a LinearLayout; any
            // other parent type throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bpLayout.getLayoutParams();
            params.height = itemHeight;
            bpLayout.setLayoutParams(params);
            bpLayout.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    BannerRouter.openByTargetType(mContext,5,"/specialDistrictList?id=29");
                }
            });

            // Same parsing as the group adapter: both default to 0, and a failure on price leaves
            // crossedPrice at 0 too.
            double price = 0;
            double crossedPrice = 0;
            try {
                price = Double.parseDouble(bp.price);
                crossedPrice = Double.parseDouble(bp.crossed_price);
            } catch (Exception e) {
            }
            if (bp.priceEnable) helper.setText(R.id.zxli_price, PriceFormatter.format(price));
            else helper.setText(R.id.zxli_price, "审核中");
            // The 0.009 floor treats a zero price as no discount. For example, price 5 with
            // crossed_price 8 shows 8 struck through.
            if (bp.priceEnable && (price > 0.009) && (crossedPrice > price)) {
                helper.setText(R.id.zxli_price_0, PriceFormatter.format(crossedPrice));
                ((TextView) helper.getView(R.id.zxli_price_0)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setVisible(R.id.zxli_price_0, true);
            } else {
                helper.setVisible(R.id.zxli_price_0, false);
            }
    }

}

/*
 * Binds each HomeXGoods in the home group row to view_home_group_item, setting the thumbnail, name
 * and specification directly. A tap on the item container opens the fixed "/groupZone" route
 * through BannerRouter with target type 5, whatever the item. Prices arrive as strings and are
 * parsed before formatting, and the struck-through crossed price is shown only when it is a real
 * discount.
 */
package com.valrovex.yipei.main.xhome.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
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

public class HomeGrouAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {

    public HomeGrouAdapter(@Nullable List<HomeXGoods> data) {
        super(R.layout.view_home_group_item, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeXGoods bp) {
        ImageLoadHelper.loadThumbnail((ImageView) helper.getView(R.id.grou_img), bp.pic);
        helper.setText(R.id.grou_name,bp.name);
        helper.setText(R.id.grou_gg,bp.specification);
        helper.getView(R.id.grou_lyout).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                BannerRouter.openByTargetType(mContext,5,"/groupZone");
            }
        });
        // Both values default to 0. Parsing stops at the first failure, so a bad price also leaves
        // crossedPrice at 0, while a bad crossed_price keeps the parsed price.
        double price = 0;
        double crossedPrice = 0;
        try {
            price = Double.parseDouble(bp.price);
            crossedPrice = Double.parseDouble(bp.crossed_price);
        } catch (Exception e) {
        }
        if (bp.priceEnable) helper.setText(R.id.grou_price, PriceFormatter.format(price));
        else helper.setText(R.id.grou_price, "审核中");
        // Example: price "9.90" with crossed_price "12.00" shows 12.00 struck through, while a
        // price of 0, a failed parse or an equal crossed price hides it.
        if (bp.priceEnable && (price > 0.009) && (crossedPrice > price)) {
            helper.setText(R.id.grou_price_0, PriceFormatter.format(crossedPrice));
            ((TextView) helper.getView(R.id.grou_price_0)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.grou_price_0, true);
        } else {
            helper.setVisible(R.id.grou_price_0, false);
        }
    }

}

/*
 * Binds one HomeXGoods into a goods tile through the view holder: image, name, specification,
 * price and an optional struck-through crossed price. The price rules match the hand-built tiles
 * in HomeRecoAdapter.
 */
package com.valrovex.yipei.main.xhome.view.reco_one_list;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.ImageLoadHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.tools.PriceFormatter;

public class HomeRecoItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    /**
     * Passes a layout resource id of 0 to the base adapter.
     */
    protected HomeRecoItemAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeXGoods item) {
        ImageView img = (ImageView) helper.getView(R.id.re_rco_img);
        ImageLoadHelper.loadWithPlaceholder(img, item.pic);
        helper.setText(R.id.re_rco_name, item.name);
        helper.setText(R.id.re_rco_des, item.specification);

        // Unparsable or null prices leave 0. A failure on price also skips crossed_price, because
        // both parses share one try.
        double priceD = 0;
        double priceD_0 = 0;
        try {
            priceD = Double.parseDouble(item.price);
            priceD_0 = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {
            // unparsable prices stay 0
        }
        // A disabled price is replaced by a fixed text.
        if (item.priceEnable) {
            helper.setText(R.id.re_rco_price, PriceFormatter.format(priceD));
        } else {
            helper.setText(R.id.re_rco_price, "\u5ba1\u6838\u4e2d");
        }

        // The crossed price is shown only when the price is enabled, above 0.009 and lower than
        // the crossed price; otherwise it is hidden with setGone false.
        if (item.priceEnable && priceD > 0.009 && priceD_0 > priceD) {
            helper.setText(R.id.re_rco_price_0, PriceFormatter.format(priceD_0));
            TextView price_0 = (TextView) helper.getView(R.id.re_rco_price_0);
            price_0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.re_rco_price_0, true);
        } else {
            helper.setGone(R.id.re_rco_price_0, false);
        }
    }
}

/*
 * Binds one goods cell of a banner page: image, name, specification and selling price. When the
 * selling price is below a valid original price, the original price is also shown struck through.
 * Every cell's height is half the height given to the constructor, and any tap opens the same
 * promotion path rather than the tapped goods.
 */
package com.valrovex.yipei.main.xhome.view.act_list;

import android.graphics.Paint;
import android.view.View;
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

/**
 * Description: 活动列表的Item适配器,所有的item高度都设置为传入高度的一半(变量 itemHeight)
 */
public class HomeActlItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    /**
     * Height of the whole page in pixels, as measured by the caller.
     */
    int itemHeight = 0;

    public HomeActlItemAdapter(@Nullable List<HomeXGoods> data, int height) {
        super(R.layout.view_home_actlist_item, data);
        itemHeight = height;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeXGoods item) {
        ImageLoadHelper.loadThumbnail(helper.getView(R.id.actli_img), item.pic);//加载图片
        helper.setText(R.id.actli_name, item.name);
        helper.setText(R.id.actli_des, item.specification);//商品规格
        LinearLayout root = helper.getView(R.id.actli_lyout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.getLayoutParams();
        // Integer halving, so a 301 px page gives 150 px cells; two rows fill the page.
        layoutParams.height = itemHeight / 2;
        root.setLayoutParams(layoutParams);
        root.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BannerRouter.openByTargetType(mContext, 5, "/newPromotion");
            }
        });
        double price = 0;
        double old_price = 0;
        // A parse failure leaves the later value at 0: a price of "12.5" with an unreadable
        // crossed price gives price 12.5 and old_price 0, so no struck price shows.
        try {
            price = Double.parseDouble(item.price);//售价
            old_price = Double.parseDouble(item.crossed_price);//原价
        } catch (Exception e) {

        }
        if (item.priceEnable) {//可显示价格
            helper.setText(R.id.actli_price, PriceFormatter.format(price));
        } else {
            helper.setText(R.id.actli_price, "审核中");
        }

        // The 0.009 bound treats anything under one cent as no price; e.g. price 10 with old_price
        // 12 shows 12 struck through, while old_price 10 hides it.
        if (item.priceEnable && price > 0.009 && old_price > price) {//当价格合理且有原价价格大于售价(真买价)
            helper.setText(R.id.actli_price_0, PriceFormatter.format(old_price));//设置划线的原来价格
            TextView price0View = helper.getView(R.id.actli_price_0);
            price0View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.actli_price_0, true);//显示原来的价格
        } else {
            // Hidden explicitly because a recycled cell may still show the struck price from an
            // earlier item.
            helper.setVisible(R.id.actli_price_0, false);
        }

    }
}

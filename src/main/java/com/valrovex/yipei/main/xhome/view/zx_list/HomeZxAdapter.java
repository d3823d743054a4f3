/*
 * Binds one goods cell: a thumbnail, the name, the specification and a price line. The cell height
 * is forced to a value passed in at construction. Every cell tap opens the same fixed route. A
 * struck-out crossed price appears only when both parsed prices pass the checks below.
 */
package com.valrovex.yipei.main.xhome.view.zx_list;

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

public class HomeZxAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public HomeZxAdapter(@Nullable List<HomeXGoods> data, int itemHeight) {
        super(R.layout.view_home_zx_item, data);
        this.itemHeight = itemHeight;
    }

    /**
     * Pixel height applied to every cell. The field initializer runs before the constructor body,
     * so the constructor's value is the one used.
     */
    int itemHeight = 0;


    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeXGoods item) {

        holder.addOnClickListener(R.id.zxli_lyout);
        ImageLoadHelper.loadThumbnail((ImageView) holder.getView(R.id.zxli_img), item.pic);
        holder.setText(R.id.zxli_name,item.name);
        holder.setText(R.id.zxli_des,item.specification);

        LinearLayout dv = (LinearLayout) holder.getView(R.id.zxli_lyout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dv.getLayoutParams();
        // The height is overwritten on each bind, so a recycled cell never keeps a height from an
        // earlier bind.
        params.height = itemHeight;
        dv.setLayoutParams(params);

        // Every cell routes to target type 5 with the same fixed path, whatever goods the cell
        // holds.
        dv.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BannerRouter.openByTargetType(mContext,5,"/specialDistrictList?id=31");
            }
        });

        double price = 0;
        double cPrice = 0;
        // A null or non-numeric string throws and is caught here. Each value keeps 0 or whatever
        // was parsed before the failure. For example, price "5" with crossed_price "" leaves price
        // 5 and cPrice 0, which hides the crossed price.
        try {
            price = Double.parseDouble(item.price);
            cPrice = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {

        }

        if (item.priceEnable) {
            holder.setText(R.id.zxli_price, PriceFormatter.format(price));
        } else {
            // When the price is disabled, a fixed status text replaces the number.
            holder.setText(R.id.zxli_price, "审核中");
        }


        // For example, price 9.9 with crossed 12 shows both, with 12 struck through. Price 0, or a
        // crossed price of 9.9, hides the struck line.
        if (item.priceEnable && price > .009d && cPrice > price) {
            holder.setText(R.id.zxli_price_0, PriceFormatter.format(cPrice));
            TextView tv = (TextView) holder.getView(R.id.zxli_price_0);
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setVisible(R.id.zxli_price_0, true);

        } else {
            holder.setVisible(R.id.zxli_price_0, false);
        }
    }
}

/*
 * Renders one goods entry inside a bundle row. It shows the image with a placeholder, the name,
 * and the fixed purchase count prefixed by "x". When isPriceEnable is true it shows the selling
 * price next to a struck-through initial price. Otherwise it shows a review-pending label and
 * leaves the initial price blank. It is the nested horizontal list of ZoneComAdapter and
 * ZoneComPreAdapter.
 */
package com.valrovex.yipei.module.zone_all.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

public class ZoneComItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ZoneComItemAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_zone_com_iitem, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        ImageView imageView = helper.getView(R.id.re_zonm_item_img);
        ImageLoadHelper.loadWithPlaceholder(imageView, item.getImg());
        helper.setText(R.id.re_zonm_item_name, item.getName());
        // For example, a fixed_buy of 3 shows as "x3".
        helper.setText(R.id.re_zonm_item_num, "x" + item.getFixed_buy());
        if (item.isPriceEnable()) {
            helper.setText(R.id.re_zonm_item_price, PriceFormatter.format(item.getSellingPrice()));
            TextView textView = helper.getView(R.id.re_zonm_item_yprice);
            // The strike-through marks the initial price shown beside the current selling price.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.re_zonm_item_yprice, PriceFormatter.format(item.getInitializeSellingPrice()));
        } else {
            // Without an enabled price, the price slot shows a pending label. The initial price is
            // set to empty text so a recycled view keeps no earlier value.
            helper.setText(R.id.re_zonm_item_price, "审核中");
            helper.setText(R.id.re_zonm_item_yprice, "");
        }
    }
}

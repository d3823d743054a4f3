/*
 * Binds group-buy entries into re_zone_pt_item rows. Each row shows the picture, name,
 * manufacturer, spec, expiry, minimum and maximum purchase, chosen quantity, participant count,
 * amount already bought and remaining stock. The minus and plus icons are chosen by comparing num
 * with minimum and maximum. Prices arrive as strings and are parsed to doubles. The selling price
 * is shown struck through only when the group price is positive and below it.
 */
package com.valrovex.yipei.module.zone_all.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.zone_bean.ZPtListBean;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

public class ZonePtAdapter extends BaseQuickAdapter<ZPtListBean, BaseViewHolder> {

    public ZonePtAdapter(@Nullable List<ZPtListBean> data) {
        super(R.layout.re_zone_pt_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZPtListBean item) {
        // The confirm, minus, quantity and plus views report their clicks with the row position
        // through the host's child-click listener.
        helper.addOnClickListener(R.id.re_zpt_ok, R.id.re_zpt_remove, R.id.re_zpt_edt, R.id.re_zpt_add);
        ImageView imageView = helper.getView(R.id.re_zpt_img);
        ImageLoadHelper.loadWithPlaceholder(imageView, item.picture);
        helper.setText(R.id.re_zpt_name, item.name);
        helper.setText(R.id.re_zpt_cj, "厂家: " + item.manufacturer_name);
        helper.setText(R.id.re_zpt_gg, "规格: " + item.specification);
        helper.setText(R.id.re_zpt_xq, "效期: " + item.expiration_date);
        // Numbers are appended to "" so setText receives text and not an int that would be taken
        // as a resource id.
        helper.setText(R.id.re_zpt_qg, item.minimum + "");
        helper.setText(R.id.re_zpt_xg, item.maximum + "");
        helper.setText(R.id.re_zpt_edt, item.num + "");
        helper.setText(R.id.re_zpt_msg, "已有" + item.people_number_actual + "人参团");
        helper.setText(R.id.re_zpt_yp, "已拼: " + item.buy_number_actual);
        helper.setText(R.id.re_zpt_kc, "仅剩: " + item.quantity_virtual);

        // At or below minimum, the minus icon shows its disabled image. For example, with minimum
        // 1 and num 1 it shows remove_no.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zpt_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zpt_remove, R.drawable.icon_zone_com_remove);
        }

        // At or above maximum, the plus icon shows its disabled image. For example, with maximum
        // 20 and num 20 it shows add_no.
        if (item.num >= item.maximum) {
            helper.setImageResource(R.id.re_zpt_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_zpt_add, R.drawable.icon_zone_com_add);
        }

        // Both values start at 0. A null or non-numeric string throws inside the try and leaves
        // the remaining value at 0. If price parses but selling_price does not, f keeps the parsed
        // price and fs stays 0.
        double f = 0, fs = 0;
        try {
            f = Double.parseDouble(item.price);
            fs = Double.parseDouble(item.selling_price);
        } catch (Exception e) {
        }
        helper.setText(R.id.re_zpt_price, PriceFormatter.format(f));
        // Prices under 0.009 count as zero. For example, price "12.5" with selling_price "15"
        // shows 15 struck through. Price "0", or a selling_price of "12" against price "12.5",
        // hides the struck price.
        if (f > 0.009 && fs > f) {
            helper.setText(R.id.re_zpt_yprice, PriceFormatter.format(fs));
            TextView textView = helper.getView(R.id.re_zpt_yprice);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // setGone with true makes the struck-through price visible.
            helper.setGone(R.id.re_zpt_yprice, true);
        } else {
            helper.setGone(R.id.re_zpt_yprice, false);
        }
    }
}

/*
 * Binds one goods row inside a card: the name, the manufacturer name, the selling price formatted
 * by PriceFormatter, and the image loaded with a placeholder.
 */
package com.valrovex.yipei.module.hunt_list.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

public class HuntBangItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HuntBangItemAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_hunt_bang_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Rows without a name are made invisible rather than gone, so they keep their space; the
        // empty Goods padding added by HuntBangView therefore lets a short list still fill five
        // row slots.
        if (TextUtils.isEmpty(item.getName())) {
            helper.setVisible(R.id.rhb_root, false);
        } else {
            helper.setVisible(R.id.rhb_root, true);
            helper.setText(R.id.rhb_yxname, item.getName());
            helper.setText(R.id.rhb_msg, item.getManufacturerName());
            helper.setText(R.id.rhb_price, PriceFormatter.format(item.getSellingPrice()));
            ImageLoadHelper.loadWithPlaceholder((ImageView) helper.getView(R.id.rhb_img), item.getImg());
        }
    }
}

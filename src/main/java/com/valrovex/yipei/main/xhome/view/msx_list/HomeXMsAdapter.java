/*
 * Binds one good per grid cell: the thumbnail, the current and crossed-out prices formatted by
 * PriceFormatter, the name and the specification.
 */
package com.valrovex.yipei.main.xhome.view.msx_list;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

public class HomeXMsAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public HomeXMsAdapter(@Nullable List<HomeXGoods> data) {
        super(R.layout.item_skillx_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        ImageLoadHelper.loadThumbnail(imageView, item.pic);
        helper.setText(R.id.tv_price, PriceFormatter.format(item.price));
        helper.setText(R.id.tv_price_0, PriceFormatter.format(item.crossed_price));
        // The original price is shown struck through
        TextView oldPrice = helper.getView(R.id.tv_price_0);
        // The flag is set on every bind, so a cell recycled from any position still shows the old
        // price struck through.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_name, (item.name));
        helper.setText(R.id.tv_model, item.specification);
    }
}

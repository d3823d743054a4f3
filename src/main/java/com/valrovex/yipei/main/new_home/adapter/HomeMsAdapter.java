/*
 * Binds SaleList entries into item_skill_goods rows with a picture, a formatted price, a
 * struck-through original price, a name and a specification.
 */
package com.valrovex.yipei.main.new_home.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.SaleList;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

/**
 * 首页秒杀数据
 */
public class HomeMsAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {


    public HomeMsAdapter(@Nullable List<SaleList> data) {
        super(R.layout.item_skill_goods, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SaleList item) {
        // A null or empty picture shows the bundled icon_default_goods drawable directly instead
        // of starting a load.
        if (TextUtils.isEmpty(item.picture)){
            helper.setImageResource(R.id.iv_img, R.drawable.icon_default_goods);
        }else {
            ImageLoadHelper.loadDefault(helper.getView(R.id.iv_img), item.picture);
        }

        helper.setText(R.id.tv_price,PriceFormatter.format(item.price));
        // originalPrice is set as given, unlike price, which goes through PriceFormatter first.
        helper.setText(R.id.tv_price_0,item.originalPrice);
        TextView price_ppp1=helper.getView(R.id.tv_price_0);
        // The strike-through flag is set on every bind, so each recycled row draws the original
        // price crossed out.
        price_ppp1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_model,item.specification);
    }
}

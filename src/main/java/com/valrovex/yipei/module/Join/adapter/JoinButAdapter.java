/*
 * Renders each Goods as a promotion row with image, name, manufacturer, specification, expiry,
 * price and a buy button. The buy button and the row's card are registered as child clicks, so
 * taps reach whichever child-click listener is set on the adapter; JoinButView sets one. The
 * expiry color and buy icon change with the item's date and stock.
 */
package com.valrovex.yipei.module.Join.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

public class JoinButAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public JoinButAdapter(@Nullable List<Goods> data) {
        super(R.layout.item_goods_promotion, data);
    }

    private void bindGoods(BaseViewHolder helper, Goods item) {
        ImageLoadHelper.loadWithPlaceholder(helper.getView(R.id.iv_img), item.getImg());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_company, item.getManufacturerName());
        helper.setText(R.id.tv_model, "规格：" + item.getSpecification());
        TextView textView = helper.getView(R.id.tv_time);
        // TextUtils.isEmpty treats null and "" alike, so both show "无".
        textView.setText("效期：" + (TextUtils.isEmpty(item.getExpirationDate()) ? "无" : item.getExpirationDate()));

        // These registrations make the two views report taps through onItemChildClick with the row
        // position.
        helper.addOnClickListener(R.id.iv_btn_buy);
        helper.addOnClickListener(R.id.cv_lyout);
        // C1 when DateUtil judges the date within 240 days, otherwise C4; both branches run so a
        // recycled row never keeps a stale color.
        if (DateUtil.isWithin240Days(item.getExpirationDate()))
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.C1));
        else
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.C4));
        ImageView imgBtn = helper.getView(R.id.iv_btn_buy);
        // Stock above zero shows the normal add icon, zero or below the "_un" icon; the button
        // stays registered for clicks either way.
        if (item.getStockNum() > 0) {
            imgBtn.setImageResource(R.drawable.icon_list_goods_add);
        } else {
            imgBtn.setImageResource(R.drawable.icon_list_goods_add_un);
        }
        helper.setText(R.id.tv_price, PriceFormatter.format(item.getSellingPrice()));
        // The layout's customer and jm price views stay hidden in this list.
        helper.getView(R.id.tv_price_cust).setVisibility(View.GONE);
        helper.getView(R.id.tv_price_jm).setVisibility(View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Goods goods) {
        bindGoods(baseViewHolder, goods);
    }
}

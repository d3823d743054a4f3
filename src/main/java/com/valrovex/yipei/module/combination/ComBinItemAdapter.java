/*
 * Binds one Goods row inside a bundle: image, name, manufacturer, specification, expiry, fixed
 * quantity, price view and tabs, plus two optional promotion blocks chosen from the label.
 */
package com.valrovex.yipei.module.combination;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.item.GoodsPriceNewView;
import com.valrovex.yipei.tools.item.GoodsXTabView;

import app.api.ImageLoadHelper;

import java.util.List;

public class ComBinItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ComBinItemAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_com_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        // Makes the whole row a child-click source for the listener that ComBinAdapter sets.
        helper.addOnClickListener(R.id.regm_lyout);

        ImageLoadHelper.loadWithPlaceholder((ImageView) helper.getView(R.id.regm_img), item.getImg());
        helper.setText(R.id.regm_name,item.getName());
        helper.setText(R.id.regm_cj,item.getManufacturerName());
        // Concatenating with an empty string turns a null value into the text "null" instead of
        // failing.
        helper.setText(R.id.regm_gg,""+item.getSpecification());
        helper.setText(R.id.regm_xq,""+item.getExpirationDate());
        helper.setText(R.id.regm_num,""+item.getFixed_buy());

        GoodsPriceNewView priceNewView=helper.getView(R.id.regm_price_view);
        priceNewView.setData(item);
        //标签展示
        GoodsXTabView tabView=helper.getView(R.id.regm_tabs);
        tabView.setTabs(item);
        // The two label checks exclude each other. A label containing "17" without "4" fills the
        // gift price block, and one containing "4" without "17" fills the gift description block.
        // A label with both or neither passes false to setGone for both layouts.
        if (item.getLabel().contains("17")&&!item.getLabel().contains("4")){
            helper.setGone(R.id.regm_hg_lyout,true);
            helper.setText(R.id.regm_hg_price, PriceFormatter.format(item.getGiftPrice()));
        }else {
            helper.setGone(R.id.regm_hg_lyout,false);
        }
        //满赠礼品
        if (item.getLabel().contains("4")&&!item.getLabel().contains("17")){
            helper.setGone(R.id.regm_mz_lyout,true);
            helper.setText(R.id.regm_mz_msg,PriceFormatter.formatText(item.getGiftDesc()));
        }else {
            helper.setGone(R.id.regm_mz_lyout,false);
        }

    }
}

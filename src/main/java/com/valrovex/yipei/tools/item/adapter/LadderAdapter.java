/*
 * Binds each LadderPrice tier into one item_goods_buy_ladder_price row, with the price formatted
 * through PriceFormatter and the quantity as plain digits.
 */
package com.valrovex.yipei.tools.item.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.tools.PriceFormatter;

import java.util.List;

/** One cell per price tier: the tier price and the quantity from which it applies. */
public class LadderAdapter extends BaseQuickAdapter<LadderPrice, BaseViewHolder> {

    public LadderAdapter(List<LadderPrice> data) {
        super(R.layout.item_goods_buy_ladder_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LadderPrice item) {
        helper.setText(R.id.tv_price, PriceFormatter.format(item.getPrice()));
        // String.valueOf keeps setText from taking the int as a string resource id.
        helper.setText(R.id.tv_num, String.valueOf(item.getQuantity()));
    }
}

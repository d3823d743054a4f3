/*
 * Shows goods in re_zone_goods rows. All binding is handed to GoodsItemBinder.bindGoodsFull with
 * the adapter's context, so the row's content is set there together with the layout rather than in
 * this class.
 */
package com.valrovex.yipei.module.zone_all.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.item.GoodsItemBinder;

import java.util.List;

public class ZoneGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ZoneGoodsAdapter(@Nullable List<Goods> listBeans) {
        super(R.layout.re_zone_goods, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemBinder.bindGoodsFull(mContext, helper, item);
    }
}

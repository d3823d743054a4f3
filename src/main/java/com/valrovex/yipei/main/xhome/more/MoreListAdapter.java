/*
 * Binds Goods rows into the re_more_list item layout. GoodsItemBinder fills each cell, and the
 * adapter itself only maps each row to that binder.
 */
package com.valrovex.yipei.main.xhome.more;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.item.GoodsItemBinder;

import java.util.List;

public class MoreListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public MoreListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_more_list, data);
    }

    private void bindItem(BaseViewHolder helper, Goods item) {
        GoodsItemBinder.bindGoods(helper, item);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Goods goods) {
        bindItem(holder, goods);
    }
}

/*
 * Binds each Brand in the list to an item_view_home_brand row, and the only thing it sets is the
 * brand image, loaded from item.img into iv_brand through the placeholder helper.
 */
package com.valrovex.yipei.main.new_home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.Brand;

import app.api.ImageLoadHelper;

import java.util.List;

public class HomeBrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {


    public HomeBrandAdapter(@Nullable List<Brand> data) {
        super(R.layout.item_view_home_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {
        ImageLoadHelper.loadWithPlaceholder(helper.getView(R.id.iv_brand),item.img);
    }


}

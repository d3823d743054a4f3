/*
 * Binds asset items into the item_about_assets layout through BaseQuickAdapter, setting the value
 * and name text in convert; unlike AssetsAdapter, it adds no click handling of its own.
 */
package com.valrovex.yipei.main.about.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.AssetsItem;

import java.util.List;

public class MyAssetsAdapter extends BaseQuickAdapter<AssetsItem, BaseViewHolder> {

    public MyAssetsAdapter(@Nullable List<AssetsItem> data) {
        super(R.layout.item_about_assets,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AssetsItem item) {
        helper.setText(R.id.tv_val,item.value);
        helper.setText(R.id.tv_name,item.menuName);
    }
}

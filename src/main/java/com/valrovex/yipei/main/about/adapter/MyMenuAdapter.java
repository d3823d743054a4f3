/*
 * Binds menu items into the item_about_menu layout through BaseQuickAdapter, setting the icon and
 * name in convert; it adds no click handling, so taps are left to listeners set on the adapter.
 */
package com.valrovex.yipei.main.about.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.MenuItem;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MyMenuAdapter(@Nullable List<MenuItem > data) {
        super(R.layout.item_about_menu,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MenuItem item) {
        helper.setImageResource(R.id.iv_icon,item.icon);
        helper.setText(R.id.tv_name,item.menuName);
    }
}

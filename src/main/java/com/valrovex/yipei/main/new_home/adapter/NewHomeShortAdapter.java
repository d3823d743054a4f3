/*
 * Binds HomeEntry items into item_view_home_shortcut rows: the name becomes the title, iv_label
 * gets false from setGone on every row, and icon_url is loaded into iv_icon with a placeholder.
 */
package com.valrovex.yipei.main.new_home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeEntry;

import app.api.ImageLoadHelper;

import java.util.List;

public class NewHomeShortAdapter extends BaseQuickAdapter<HomeEntry, BaseViewHolder> {


    public NewHomeShortAdapter(@Nullable List<HomeEntry> data) {
        super(R.layout.item_view_home_shortcut, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeEntry item) {
        helper.setText(R.id.tv_title,item.name);
        helper.setGone(R.id.iv_label,false);
        ImageLoadHelper.loadWithPlaceholder(helper.getView(R.id.iv_icon),item.icon_url);
    }
}

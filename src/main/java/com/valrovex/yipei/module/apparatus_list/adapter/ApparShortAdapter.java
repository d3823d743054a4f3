/*
 * Binds ShortCateInfo entries as cells that show the category name as the title and load its icon
 * with a placeholder.
 */
package com.valrovex.yipei.module.apparatus_list.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.ShortCateInfo;

import app.api.ImageLoadHelper;

import java.util.List;

/**
 * The item layout is fixed at item_appar_short, and the list passed in becomes the adapter's data.
 */
public class ApparShortAdapter extends BaseQuickAdapter<ShortCateInfo, BaseViewHolder> {
    public ApparShortAdapter(@Nullable List<ShortCateInfo> data) {
        super(R.layout.item_appar_short, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortCateInfo item) {
        helper.setText(R.id.appar_title,item.categoryName);
        ImageLoadHelper.loadWithPlaceholder((ImageView) helper.getView(R.id.appar_icon), item.icon);
    }
}

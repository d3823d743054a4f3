/*
 * Binds ShortBean shortcuts to title text and an icon whose source depends on a prefix in the icon
 * string; iv_label gets false from setGone on every row.
 */
package com.valrovex.yipei.main.new_home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.ShortBean;

import app.api.ImageLoadHelper;

import java.util.List;

public class HomeShortAdapter extends BaseQuickAdapter<ShortBean, BaseViewHolder> {


    public HomeShortAdapter(@Nullable List<ShortBean> data) {
        super(R.layout.item_view_home_shortcut, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ShortBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setGone(R.id.iv_label,false);

        // A "res:" prefix names a drawable, so "res:icon_cart" becomes "icon_cart" after
        // substring(4) and is resolved by getIdentifier, which returns 0 when no such drawable
        // exists. A "url:" prefix is stripped the same way and loaded remotely, and with neither
        // prefix iv_icon is left untouched.
        if(item.getIcon().startsWith("res:")){
            int id = mContext.getResources()
                    .getIdentifier(item.getIcon().substring(4), "drawable", mContext.getPackageName());
            helper.setImageResource(R.id.iv_icon,id);
        }

        if (item.getIcon().startsWith("url:")){
            ImageLoadHelper.loadWithPlaceholder(helper.getView(R.id.iv_icon), item.getIcon().substring(4));
        }
    }

}

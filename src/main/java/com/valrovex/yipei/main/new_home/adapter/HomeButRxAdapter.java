/*
 * Binds HomeItem entries into rows with image, name, specification and a price. Like the goods
 * adapter, it toggles home_but_view for the first two positions.
 */
package com.valrovex.yipei.main.new_home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

/**
 * 首页爆款热销
 */
public class HomeButRxAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImageLoadHelper.loadWithPlaceholder(helper.getView(R.id.home_but_img),item.img);

        helper.setText(R.id.home_but_name,item.name);
        helper.setText(R.id.home_but_gg,item.specification);
        if (helper.getAdapterPosition()==0||helper.getAdapterPosition()==1){
            helper.setGone(R.id.home_but_view,true);
        }else {
            helper.setGone(R.id.home_but_view,false);

        }
        // When priceEnable is false, the price view shows the fixed label 审核中 and sellingPrice is
        // not formatted at all.
        if(item.priceEnable) {
            helper.setText(R.id.home_but_price,PriceFormatter.format(item.sellingPrice));
        } else {
            helper.setText(R.id.home_but_price, "审核中");
        }
    }

    /**
     * Passes layout id 0 and no data list to the base adapter.
     */
    protected HomeButRxAdapter() {
        super(0);
    }
}

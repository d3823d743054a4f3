/*
 * Fills each goods row from a Goods item: the image, name and specification text, a view whose
 * visibility depends on the row's position, price text handed to PriceTextUtil, and two tab views
 * that each receive the whole item. The base adapter calls convert once per bound position, so all
 * of this state is rewritten on every bind.
 */
package com.valrovex.yipei.main.new_home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.item.GoodsXTabColorView;
import com.valrovex.yipei.tools.item.GoodsXTabView;
import com.valrovex.yipei.tools.item.PriceTextUtil;

import app.api.ImageLoadHelper;

import java.util.List;

public class HomeButGoodAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public HomeButGoodAdapter(@Nullable List<Goods> data) {
        super(R.layout.item_view_home_bt_rx, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageLoadHelper.loadWithPlaceholder(helper.getView(R.id.home_but_img),item.getImg());

        helper.setText(R.id.home_but_name,item.getName());
        helper.setText(R.id.home_but_gg,item.getSpecification());
        // Adapter positions 0 and 1 pass true to setGone for home_but_view and every later
        // position passes false; both branches are needed because recycled rows would otherwise
        // keep the previous row's setting.
        if (helper.getAdapterPosition()==0||helper.getAdapterPosition()==1){
            helper.setGone(R.id.home_but_view,true);
        }else {
            helper.setGone(R.id.home_but_view,false);

        }


        // Both the current price view and the second price view go to PriceTextUtil together with
        // the item, which decides what each shows.
        PriceTextUtil.setGoodsPrice(item,
                helper.getView(R.id.home_but_price),
                helper.getView(R.id.home_but_yprice));

        GoodsXTabView tabView = helper.getView(R.id.tabs_view);
        GoodsXTabColorView colorView = helper.getView(R.id.tabs_color_view);
        tabView.setTabs(item);
        colorView.setTabList(item);
    }
}

/*
 * Binds coupon HomeItem entries: denomination and title text, a top section that depends on
 * position, and one of two background and colour schemes chosen by the receive field.
 */
package com.valrovex.yipei.main.new_home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;

import java.text.DecimalFormat;
import java.util.List;

public class HomeCoupAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {


    public HomeCoupAdapter(@Nullable List<HomeItem> data) {
        super(R.layout.item_home_view_coupon, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        DecimalFormat df=new DecimalFormat("######0.##");
        // Only layout position 0 passes true to setGone for re_top; every other row passes false.
        helper.setGone(R.id.re_top,helper.getLayoutPosition()==0);
        // Concatenating with a string turns denomination into text, so the CharSequence overload
        // of setText is used rather than one taking a resource id.
        helper.setText(R.id.tv_num,item.denomination+"");
        helper.setText(R.id.tv_conditions,item.title);


        // A receive value of 1 selects the _c background and colour C4 for all three texts. Any
        // other value, such as 0, restores the plain background and C1, which recycled rows rely
        // on.
        if(item.receive == 1){
            helper.setBackgroundRes(R.id.coup_lyout,R.drawable.icon_bg_item_conpou_c);
            helper.setTextColor(R.id.tv_num, mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.tv_tn, mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.tv_conditions, mContext.getColor(R.color.C4));
        }else {
            helper.setBackgroundRes(R.id.coup_lyout,R.drawable.icon_bg_item_conpou);
            helper.setTextColor(R.id.tv_num, mContext.getColor(R.color.C1));
            helper.setTextColor(R.id.tv_tn, mContext.getColor(R.color.C1));
            helper.setTextColor(R.id.tv_conditions, mContext.getColor(R.color.C1));
        }
    }

}

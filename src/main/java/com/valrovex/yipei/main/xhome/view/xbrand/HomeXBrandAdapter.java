/*
 * Binds each activity title into a row with a title image and up to two goods cards. convert loads
 * the image and routes its click by target type and url. It then gives the first and second
 * entries of the title's goods list to the two card binders, passing null for any entry that is
 * absent. Each binder shows or hides its card, fills in the picture and name, hands the price pair
 * to bindPrice and opens goods detail on click.
 */
package com.valrovex.yipei.main.xhome.view.xbrand;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

import app.api.ImageLoadHelper;

import java.util.List;

public class HomeXBrandAdapter extends BaseQuickAdapter<HomeXActTitle, BaseViewHolder> {


    int currentIndex = 0;


    public HomeXBrandAdapter(@Nullable List<HomeXActTitle> data) {
        super(R.layout.view_home_xbrand_item, data);
        currentIndex = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeXActTitle item) {

        //点击图片
        helper.addOnClickListener(R.id.view_xbrand_img, R.id.view_xbrand_lyout1, R.id.view_xbrand_lyout2);

        ImageView view_xbrand_img = helper.getView(R.id.view_xbrand_img);

        ImageLoadHelper.loadThumbnail(view_xbrand_img,item.img);

        // The destination comes from the title's target_type and url, so where a click leads is
        // decided by the data, not by this adapter.
        view_xbrand_img.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BannerRouter.openByTargetType(mContext,item.target_type,item.url);
            }
        });

        // Rows with an empty list hide both cards.
        if (!ListUtils.isEmpty(item.list)){
            bindFirstGoods(helper,item.list.get(0));
        }else {
            bindFirstGoods(helper,null);
        }

        // A one-item list binds only the first card; the second card is hidden.
        if (!ListUtils.isEmpty(item.list) && item.list.size() > 1){
            bindSecondGoods(helper,item.list.get(1));
        }else {
            bindSecondGoods(helper,null);
        }

    }


    private void bindFirstGoods(BaseViewHolder helper, HomeXGoods item){

        LinearLayout view_xbrand_lyout1 = helper.getView(R.id.view_xbrand_lyout1);
        ImageView view_xbrand_img1 = helper.getView(R.id.view_xbrand_img1);
        TextView view_xbrand_name1 = helper.getView(R.id.view_xbrand_name1);
        TextView view_xbrand_price1 = helper.getView(R.id.view_xbrand_price1);
        TextView view_xbrand_yprice1 = helper.getView(R.id.view_xbrand_yprice1);

        // A null goods hides the card with INVISIBLE rather than GONE, so the card keeps its place
        // in the row. The VISIBLE branch restores a card that an earlier bind hid on a recycled
        // holder.
        if (item == null){
            view_xbrand_lyout1.setVisibility(View.INVISIBLE);
            return;
        }else {
            view_xbrand_lyout1.setVisibility(View.VISIBLE);
        }

        //加载商品图片
        ImageLoadHelper.loadWithPlaceholder(view_xbrand_img1,item.pic);

        //商品名字
        view_xbrand_name1.setText(item.name);

        //显示商品价格
        bindPrice(item,view_xbrand_price1,view_xbrand_yprice1);

        //点击打开商品详情
        view_xbrand_lyout1.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                GoodsDetailActivity.start(mContext, item.id);
            }
        });


    }

    private void bindSecondGoods(BaseViewHolder helper, HomeXGoods item){
        LinearLayout view_xbrand_lyout2 = helper.getView(R.id.view_xbrand_lyout2);
        ImageView view_xbrand_img2 = helper.getView(R.id.view_xbrand_img2);
        TextView view_xbrand_name2 = helper.getView(R.id.view_xbrand_name2);
        TextView view_xbrand_price2 = helper.getView(R.id.view_xbrand_price2);
        TextView view_xbrand_yprice2 = helper.getView(R.id.view_xbrand_yprice2);

        // Same rule as the first card: INVISIBLE keeps the slot's space, and VISIBLE undoes a hide
        // left on a recycled holder.
        if (item == null){
            view_xbrand_lyout2.setVisibility(View.INVISIBLE);
            return;
        }else {
            view_xbrand_lyout2.setVisibility(View.VISIBLE);
        }

        //加载商品图片
        ImageLoadHelper.loadWithPlaceholder(view_xbrand_img2,item.pic);

        //商品名字
        view_xbrand_name2.setText(item.name);

        //显示商品价格
        bindPrice(item,view_xbrand_price2,view_xbrand_yprice2);

        //点击打开商品详情
        view_xbrand_lyout2.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                GoodsDetailActivity.start(mContext, item.id);
            }
        });
    }

    /**
     * Shows the sale price and, only when it adds information, a struck-through crossed price.
     * Example: price "19.9", crossed_price "29.9" and priceEnable true show both values; with
     * priceEnable false the main text is the review label and the crossed price is hidden.
     */
    public void bindPrice(HomeXGoods goods, TextView _price, TextView _cross_price){
        double price = 0;
        double cssPrice = 0;
        // Both parses share one try. A bad or null price leaves both values at 0, while a bad
        // crossed_price keeps the parsed price and leaves only cssPrice at 0.
        try{
            price = Double.parseDouble(goods.price);
            cssPrice = Double.parseDouble(goods.crossed_price);
        }catch (Exception e){

        }

        //显示金额
        if (goods.priceEnable){
            _price.setText(PriceFormatter.format(price));
        }else {
            _price.setText("审核中");
        }
        // The crossed price needs a price above 0.009, which rules out zero and failed parses, and
        // it must also exceed the sale price. A price of 0, or a crossed 10 against a price of 12,
        // hides it with GONE.
        if (goods.priceEnable && price > 0.009 && cssPrice > price){
            _cross_price.setText(PriceFormatter.format(cssPrice));
            //划掉
            _cross_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            _cross_price.setVisibility(View.VISIBLE);
        }else {
            _cross_price.setVisibility(View.GONE);
        }


    }

}

/*
 * Binds a two-type recommendation list on the home screen. Items of view type 1 become a rounded,
 * auto-looping image carousel built from HomeBanner images, and items of type 2 become a goods
 * card with name, specification, expiry date, manufacturer, price and stock state. convert picks
 * one of two private binders from the holder's view type, and each binder reads a different field
 * of HomeButListBase: recommendPic or goodsList. Card clicks are not handled here; child views are
 * registered with addOnClickListener so the adapter's item-child click listener receives them.
 */
package com.valrovex.yipei.main.xhome.view.but;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.bean.home_bean.HomeButListBase;
import com.valrovex.yipei.main.new_home.adapter.HomeImageAdapter;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.item.GoodsAddView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.api.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 为你推荐商品信息列表
 */
public class HomeButGoodsAdapter extends BaseMultiItemQuickAdapter<HomeButListBase, BaseViewHolder> {

    public HomeButGoodsAdapter(List<HomeButListBase> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from each item's reported type, so an item
        // must report 1 or 2 to get one of these layouts.
        addItemType(1, R.layout.item_view_home_bt_goods_img);
        addItemType(2, R.layout.item_view_home_bt_goods_rx);
    }

    /**
     * 处理推荐轮播图数据
     */
    private void convertRecommendBanners(final BaseViewHolder helper, final List<HomeBanner> banners) {
        // URLs are collected in the same order as banners, so a carousel position can index
        // straight back into banners in the click handler.
        List<String> listImg = new ArrayList<>();
        helper.addOnClickListener(R.id.home_but_img);
        Banner mBanner = helper.getView(R.id.home_but_img);
        mBanner.setIndicator(new CircleIndicator(mContext));
        // The carousel advances every 5000 ms.
        mBanner.setLoopTime(5000);

        // 裁切圆角
        mBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is recomputed from the view's current size with a 10dp corner radius
                // converted to pixels, so it follows layout changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dp2px(mContext, 10));
            }
        });
        // The outline only rounds what is drawn once clipping is turned on; without it the images
        // keep square corners.
        mBanner.setClipToOutline(true);
        for (int j = 0; j < banners.size(); j++) {
            listImg.add(banners.get(j).img);
        }
        // The context is cast to LifecycleOwner, so this adapter must be created with a context
        // that implements it, or the cast throws.
        mBanner.setAdapter(new HomeImageAdapter(listImg))
                .addBannerLifecycleObserver((LifecycleOwner) mContext);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position is the carousel index, which matches the banners index because listImg
                // was built in the same order.
                BannerRouter.openBanner(mContext, banners.get(position));
            }
        });
        // The normal indicator width is 8dp and the selected width is 10dp, both converted to
        // pixels.
        mBanner.setIndicatorWidth(ScreenUtils.dp2px(mContext, 8), ScreenUtils.dp2px(mContext, 10));
        mBanner.setIndicatorSelectedColor(mContext.getResources().getColor(R.color.C1));
        mBanner.addBannerLifecycleObserver((LifecycleOwner) mContext);
        mBanner.setIndicatorSpace(ScreenUtils.dp2px(mContext, 6));
    }

    private void convertGoods(final BaseViewHolder helper, final Goods goods) {
        //图片
        ImageView ivImg = helper.getView(R.id.home_but_img);
        ImageLoadHelper.loadImage(ivImg, goods.getImg());
        helper.setText(R.id.home_but_name, goods.getName());
        helper.setText(R.id.home_but_gg, "规格: " + goods.getSpecification());
        helper.setText(R.id.home_but_xq, "有效期至: " + goods.getExpirationDate());
        helper.setText(R.id.home_but_cj, goods.getManufacturerName());
        // Both the whole card and the add button report to the item-child click listener, which
        // tells them apart by view id.
        helper.addOnClickListener(R.id.home_but_lyout, R.id.home_but_add);

        // The cart icon state follows stock: quantity 5 gives true, and quantity 0 or less gives
        // false.
        if (goods.getQuantity() > 0) {
            ((GoodsAddView) helper.getView(R.id.home_but_add)).setCartImg(true);
        } else {
            ((GoodsAddView) helper.getView(R.id.home_but_add)).setCartImg(false);
        }

        ImageView img = helper.getView(R.id.home_but_xq_img);
        CommonUtil.setLabelVisibility(goods, img);

        // When pricing is not enabled the price slot shows "审核中" instead of a formatted price.
        if (goods.isPriceEnable()) {
            helper.setText(R.id.home_but_price, PriceFormatter.formatPriceWithUnit(goods.getSellingPrice(), goods.getUnit()));
        } else {
            helper.setText(R.id.home_but_price, "审核中");
        }
        // BaseViewHolder.setGone takes a visibility flag, so true shows the out-of-stock marker;
        // it appears only when quantity is zero or negative.
        if (goods.getQuantity() <= 0) {
            helper.setGone(R.id.home_but_error, true);
        } else {
            helper.setGone(R.id.home_but_error, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButListBase item) {
        // There is no default branch, so an item of any other type is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                //推荐轮播
                convertRecommendBanners(helper, item.recommendPic);
                break;
            case 2:
                //商品
                convertGoods(helper, item.goodsList);
                break;
        }
    }
}

/*
 * Turns each HomeDiyTitle into a recommendation card. The card has a tinted backdrop, an image
 * sized to the card once layout is known, an optional title row, an optional banner, up to three
 * goods tiles built by hand, and a "more" area. Each optional section is shown or hidden with
 * setGone, depending on whether the item's name, img or list is empty. The banner and the "more"
 * area both route through BannerRouter with the title's target_type and url. A goods tile instead
 * opens the goods detail screen for its id. Tiles are built inside a posted runnable so that the
 * row's measured width is available to size them.
 */
package com.valrovex.yipei.main.xhome.view.reco_one_list;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ImageLoadHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeDiyTitle;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

import java.util.List;

import app.startup.ToastUtil;

import com.valrovex.yipei.tools.ScreenUtils;

/**
 * Binds whole cards, one per HomeDiyTitle, into the view_reco_item layout.
 */
public class HomeRecoAdapter extends BaseQuickAdapter<HomeDiyTitle, BaseViewHolder> {

    public HomeRecoAdapter(@Nullable List<HomeDiyTitle> data) {
        super(R.layout.view_reco_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeDiyTitle item) {
        // Final reference captured by the anonymous listeners below, which run after convert has
        // returned.
        final HomeDiyTitle diyTitle = item;

        FrameLayout bg = (FrameLayout) helper.getView(R.id.actview_bg);
        ImageView img = (ImageView) helper.getView(R.id.actview_img);

        bg.setBackground(CommonUtil.colorDrawableFromHex(mContext, R.drawable.icon_radius_home_ibg, item.color_backdrop));
        // Widths and heights are 0 until bg has been measured, so sizing waits for a global layout
        // pass. The listener removes itself on its first call, so each registration resizes the
        // image and loads img_backdrop once.
        bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // size the backdrop image to the measured background once
                bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = bg.getWidth();
                int height = bg.getHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                img.setLayoutParams(layoutParams);
                ImageLoadHelper.loadOrClear(img, diyTitle.img_backdrop);
            }
        });

        // With setGone, true means visible. A non-empty name shows the title, its text and the
        // right-side view together; an empty or null name hides all three.
        if (!TextUtils.isEmpty(item.name)) {
            helper.setText(R.id.reco_title, item.name);
            helper.setGone(R.id.reco_title, true);
            helper.setGone(R.id.reco_txt, true);
            helper.setGone(R.id.reco_right, true);
        } else {
            helper.setGone(R.id.reco_title, false);
            helper.setGone(R.id.reco_txt, false);
            helper.setGone(R.id.reco_right, false);
        }

        // The banner is bound only when img is non-empty, so the height and click work in
        // bindBanner is skipped for hidden banners.
        if (TextUtils.isEmpty(item.img)) {
            helper.setGone(R.id.reco_banner, false);
        } else {
            helper.setGone(R.id.reco_banner, true);
            bindBanner(helper, diyTitle);
        }

        // The goods row shows only for a non-empty list, and bindGoodsRow relies on this since it
        // calls list.size().
        if (ListUtils.isEmpty(item.list)) {
            helper.setGone(R.id.reco_lyout, false);
        } else {
            helper.setGone(R.id.reco_lyout, true);
            bindGoodsRow(helper, diyTitle.list);
        }

        LinearLayout more = (LinearLayout) helper.getView(R.id.reco_more);
        more.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BannerRouter.openByTargetType(mContext, diyTitle.target_type, diyTitle.url);
            }
        });
    }

    /**
     * Sets the banner height to 30% of the screen width minus 40dp, then loads the rounded image
     * and routes taps the same way as the "more" area.
     */
    private void bindBanner(BaseViewHolder helper, final HomeDiyTitle diyTitle) {
        ImageView img = (ImageView) helper.getView(R.id.reco_banner);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // Example: a 1080px-wide screen at density 3 gives 40dp = 120px, so (1080 - 120) * 0.3 =
        // 288px; the int cast truncates any fraction.
        layoutParams.height = (int) ((dm.widthPixels - ScreenUtils.dp2px(mContext, 40.0F)) * 0.3);
        img.setLayoutParams(layoutParams);

        ImageLoadHelper.loadRounded(img, diyTitle.img);
        img.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BannerRouter.openByTargetType(mContext, diyTitle.target_type, diyTitle.url);
            }
        });
    }

    /**
     * Keeps at most the first three goods; subList returns a view over the original list.
     */
    private void bindGoodsRow(BaseViewHolder helper, List<HomeXGoods> list) {
        List<HomeXGoods> items = list.size() > 3 ? list.subList(0, 3) : list;
        LinearLayout rowLayout = (LinearLayout) helper.getView(R.id.reco_lyout);
        // Posting defers the work until after layout, so getWidth returns the measured row width.
        rowLayout.post(new Runnable() {
            @Override
            public void run() {
                // A recycled holder still carries tiles from its previous item, so they are
                // cleared before the new ones are added.
                rowLayout.removeAllViews();
                for (int i = 0; i < items.size(); i++) {
                    // Each tile gets a third of the row width after 10dp is taken off. Example: a
                    // 1000px row at density 3 gives (1000 - 30) / 3 = 323px, using integer
                    // division.
                    int re_width = (rowLayout.getWidth() - ScreenUtils.dp2px(mContext, 10.0F)) / 3;
                    rowLayout.addView(createGoodsView(items.get(i), re_width));
                }
            }
        });
    }

    /**
     * Inflates a detached goods tile, fixes its width, fills in the image, name, specification and
     * prices, and makes it open the goods detail screen.
     */
    private View createGoodsView(final HomeXGoods goods, int width) {
        View view = View.inflate(mContext, R.layout.re_reco_items, null);
        LinearLayout root = view.findViewById(R.id.re_rco_root);
        ImageView img = view.findViewById(R.id.re_rco_img);
        TextView names = view.findViewById(R.id.re_rco_name);
        TextView des = view.findViewById(R.id.re_rco_des);
        TextView price = view.findViewById(R.id.re_rco_price);
        TextView price_0 = view.findViewById(R.id.re_rco_price_0);

        root.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // An id of 0 shows a fixed message through ToastUtil.logInfo and opens nothing.
                if (goods.id == 0) {
                    ToastUtil.logInfo(mContext, "\u672a\u67e5\u8be2\u5230\u5546\u54c1\u4fe1\u606f");
                    return;
                }
                GoodsDetailActivity.start(mContext, goods.id);
            }
        });

        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = width;
        root.setLayoutParams(layoutParams);
        ImageLoadHelper.loadWithPlaceholder(img, goods.pic);
        names.setText(goods.name);
        des.setText(goods.specification);

        // Both prices default to 0 and are parsed in one try. If price fails, crossed_price is
        // never parsed and both stay 0. If only crossed_price fails, the parsed price is kept. A
        // null string throws and is caught the same way.
        double priceD = 0;
        double priceD_0 = 0;
        try {
            priceD = Double.parseDouble(goods.price);
            priceD_0 = Double.parseDouble(goods.crossed_price);
        } catch (Exception e) {
            // unparsable prices stay 0
        }

        // When priceEnable is false, a fixed text replaces the price and no number is shown.
        if (goods.priceEnable) {
            price.setText(PriceFormatter.format(priceD));
        } else {
            price.setText("\u5ba1\u6838\u4e2d");
        }

        // The struck-through crossed price appears only for an enabled, nonzero price below it.
        // Example: price "9.9" with crossed "12" shows 12 struck through, while crossed "9.9" or a
        // failed parse hides it.
        if (goods.priceEnable && priceD > 0.009 && priceD_0 > priceD) {
            price_0.setText(PriceFormatter.format(priceD_0));
            price_0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price_0.setVisibility(View.VISIBLE);
        } else {
            price_0.setVisibility(View.GONE);
        }
        return view;
    }
}

/*
 * Custom view group that shows a banner of images built from HomeItem entries and opens a tapped
 * entry through BannerRouter. iniCreate allocates two parallel lists, iniView sizes the banner to
 * the screen width and hides the view, and setAdvDatas refills both lists and binds a fresh
 * adapter. Because the lists share indices, the click position maps straight back to the HomeItem
 * whose image was shown.
 */
package com.valrovex.yipei.module.apparatus_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.module.apparatus_list.adapter.ApparImageAdapter;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.config.SizeConfig;

import java.util.ArrayList;
import java.util.List;

public class ApparBannerView extends BaseXViewGroup {
    private List<HomeItem> homeItems;
    private List<String> imageUrls;
    private Banner banner;
    private ApparImageAdapter imageAdapter;

    public ApparBannerView(@NonNull Context context) {
        super(context);
    }

    public ApparBannerView(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ApparBannerView(@NonNull Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void iniCreate(Context context) {
        homeItems = new ArrayList<>();
        imageUrls = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_appar_banner;
    }

    @Override
    public void iniView() {
        this.banner = (Banner) findViewById(R.id.v_banner);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = this.banner.getLayoutParams();
        // The height keeps the widthSmall : widthLarge ratio over the screen width minus 20dp.
        // With a 1080px screen at density 3 (20dp = 60px) and a 1:2 ratio, the height is (1080 -
        // 60) * 1 / 2 = 510px; multiplying before the integer divide loses less precision.
        lp.height = (dm.widthPixels - ScreenUtils.dp2px(this.getContext(), 20)) * SizeConfig.widthSmall / SizeConfig.widthLarge;
        this.banner.setLayoutParams(lp);
        this.banner.setIndicator(new CircleIndicator(this.getContext()));
        this.banner.setIntercept(false);
        // Starts hidden; only a non-empty list passed to setAdvDatas makes it visible.
        this.setVisibility(GONE);
    }

    public void setAdvDatas(List<HomeItem> homeItemList) {
        // An empty list hides the banner but leaves the earlier lists and adapter in place.
        if (ListUtils.isEmpty(homeItemList)) {
            setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            // Both lists are cleared and refilled together so imageUrls[i] is always the image of
            // homeItems[i], which the click handler depends on.
            homeItems.clear();
            imageUrls.clear();
            homeItems.addAll(homeItemList);

            for (int i = 0; i < homeItemList.size(); ++i) {
                this.imageUrls.add(homeItemList.get(i).img);
            }
            this.imageAdapter = new ApparImageAdapter(this.imageUrls);
            // The cast requires the view's context to be a LifecycleOwner, such as the hosting
            // activity; any other context throws ClassCastException here.
            this.banner.setAdapter(this.imageAdapter).addBannerLifecycleObserver((LifecycleOwner) this.getContext());
            this.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    BannerRouter.openHomeItem(ApparBannerView.this.getContext(), (HomeItem) ApparBannerView.this.homeItems.get(position));
                }
            });
            this.banner.setIndicatorWidth(ScreenUtils.dp2px(this.getContext(), 8.0F), ScreenUtils.dp2px(this.getContext(), 10.0F));
            this.banner.setIndicatorSelectedColor(this.getResources().getColor(R.color.C1));
            this.banner.addBannerLifecycleObserver((LifecycleOwner) this.getContext());
            this.banner.setIndicatorSpace(ScreenUtils.dp2px(this.getContext(), 6.0F));
        }

    }
}

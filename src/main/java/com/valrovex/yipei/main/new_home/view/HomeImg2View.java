/*
 * Shows HomeBanner entries in a carousel with a circle indicator, and hides itself for a null or
 * empty list. setDatas copies the entries, passes their img urls to a new HomeImgBannerAdapter and
 * opens a tapped entry through BannerRouter by its position. Its own code keeps the layout's size
 * and corners and sets no starting visibility.
 */
package com.valrovex.yipei.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.main.new_home.adapter.HomeImgBannerAdapter;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeImg2View extends BaseXViewGroup {

    private Banner banner;
    /**
     * Copy of the last non-empty list. It must stay in the same order as imageUrls, because click
     * positions index into it.
     */
    private List<HomeBanner> banners;
    private List<String> imageUrls;
    private HomeImgBannerAdapter adapter;

    public HomeImg2View(@NonNull Context context) {
        super(context);
    }

    public HomeImg2View(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeImg2View(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_img2;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        banners = new ArrayList<>();
        imageUrls = new ArrayList<>();
    }

    @Override
    public void iniView() {
        super.iniView();
        banner=findViewById(R.id.view_img2_banner);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIntercept(false);
    }

    public void setDatas(List<HomeBanner> banner){
        // A null or empty list hides the view and keeps the earlier lists and adapter.
        if (ListUtils.isEmpty(banner)){
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
        }
        banners.clear();
        imageUrls.clear();
        banners.addAll(banner);
        for (int i=0;i<banner.size();i++){
            imageUrls.add(banner.get(i).img);
        }
         // A new adapter is created on every call. The context must be a LifecycleOwner, or the
         // cast throws ClassCastException.
         adapter=new HomeImgBannerAdapter(imageUrls);
        this.banner.setAdapter(adapter)
                .addBannerLifecycleObserver((LifecycleOwner) this.getContext());
        this.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position matches banners because banners and imageUrls come from the same list
                // in the same order.
                BannerRouter.openBanner(getContext(),banners.get(position));
            }
        });
        // The indicator is sized, coloured and spaced in dp converted to pixels, and is applied
        // again on every setDatas call.
        this.banner.setIndicatorWidth(ScreenUtils.dp2px(getContext(), 8), ScreenUtils.dp2px(getContext(),10))
                .setIndicatorSelectedColor(getResources().getColor(R.color.C1))
                .addBannerLifecycleObserver((LifecycleOwner) this.getContext())
                .setIndicatorSpace(ScreenUtils.dp2px(getContext(),6));
    }

}

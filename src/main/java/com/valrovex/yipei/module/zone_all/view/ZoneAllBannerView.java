/*
 * Auto-scrolling image banner whose height follows the screen width. iniCreate creates the lists,
 * iniView sizes the banner and sets a circle indicator with a 5000 ms loop, and setData installs
 * an adapter over a list of image URLs and ties the banner to the hosting lifecycle. setData
 * relies on iniView having run, since it uses the banner found there.
 */
package com.valrovex.yipei.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.module.zone_all.adapter.HomeBannerAdapter;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class ZoneAllBannerView extends BaseXViewGroup {


    private Banner banner;
    private List<HomeBanner> homeBanners;
    private List<String> imageUrls;
    private HomeBannerAdapter adapter;

    public ZoneAllBannerView(@NonNull Context context) {
        super(context);
    }

    public ZoneAllBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneAllBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_all_banner;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        homeBanners = new ArrayList<>();
        imageUrls = new ArrayList<>();

    }

    @Override
    public void iniView() {
        super.iniView();
        banner = findViewById(R.id.zall_banner);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // banner height is 40% of the screen width
        double dw = 0.4;
        // A 1080-pixel-wide screen gives a 432-pixel banner; the int cast drops any fraction.
        layoutParams.height = (int) (displayMetrics.widthPixels * dw);
        banner.setLayoutParams(layoutParams);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);
    }

    public void setData(List<String> banners) {

        // A null or empty list returns early, leaving whatever banner is already shown unchanged.
        if (ListUtils.isEmpty(banners)) {
            return;
        }
        homeBanners.clear();
        imageUrls.clear();

        imageUrls = banners;
        adapter = new HomeBannerAdapter(imageUrls);
        // getContext() must be a LifecycleOwner, such as an AppCompatActivity, or this cast throws
        // ClassCastException.
        banner.setAdapter(adapter).addBannerLifecycleObserver(((LifecycleOwner) getContext()));
        // Indicator dots are 8dp when unselected and 10dp when selected, 6dp apart, each converted
        // to pixels for the device.
        banner.setIndicatorWidth(ScreenUtils.dp2px(getContext(), 8), ScreenUtils.dp2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver(((LifecycleOwner) getContext()));
        banner.setIndicatorSpace(ScreenUtils.dp2px(getContext(), 6));
    }
}

/*
 * Shows a sliding image carousel with rounded corners for a list of home banners, and a tap on a
 * slide opens the banner behind it. The view starts hidden. iniCreate allocates the banner and URL
 * lists, and iniView finds and styles the carousel. setBannerData later fills both lists in step,
 * sizes the carousel and shows it. Both setup hooks must have run before setBannerData, because it
 * uses the fields they set.
 */
package com.valrovex.yipei.main.xhome.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.main.new_home.adapter.HomeImageAdapter;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAcrossbannerView extends BaseXViewGroup {

    /**
     * Holds a copy of the last data passed to setBannerData. Index i matches slide i, so the click
     * handler can look up the banner by position.
     */
    private List<HomeBanner> banners;
    private List<String> imageUrls;
    private Banner banner;
    private HomeImageAdapter adapter;

    public HomeAcrossbannerView(@NonNull Context context) {
        super(context);
    }

    public void setBannerData(List<HomeBanner> banners, double rate) {
        if (ListUtils.isEmpty(banners)) {
            // A null or empty list hides the whole view instead of showing an empty carousel. The
            // slides from any earlier call are left in place.
            setVisibility(GONE);
        } else {
            final DisplayMetrics dm = getResources().getDisplayMetrics();
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            // The height is the screen width less 20dp of margin, times rate. With a 1080px
            // screen, dp2px(20) returning 60 and rate 0.5, the height is (1080 - 60) * 0.5 =
            // 510px.
            lp.height = (int) ((dm.widthPixels - ScreenUtils.dp2px(getContext(), 20)) * rate);
            banner.setLayoutParams(lp);
            setVisibility(VISIBLE);
            // Both lists are reused, so they are cleared first to drop an earlier call's entries.
            // imageUrls is filled in the same order as banners so that slide positions line up.
            this.banners.clear();
            this.imageUrls.clear();
            this.banners.addAll(banners);
            for (int i = 0; i < banners.size(); i++) {
                imageUrls.add(banners.get(i).img);
            }
            this.adapter = new HomeImageAdapter(imageUrls);
            // The cast requires the view's context to implement LifecycleOwner; otherwise a
            // ClassCastException is thrown here.
            banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    BannerRouter.openBanner(getContext(), HomeAcrossbannerView.this.banners.get(position));
                }
            });
            banner.setIndicatorWidth(ScreenUtils.dp2px(getContext(), 8), ScreenUtils.dp2px(getContext(), 10));
            banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            banner.setIndicatorSpace(ScreenUtils.dp2px(getContext(), 6));
        }
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        banners = new ArrayList<>();
        this.imageUrls = new ArrayList<>();
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        this.banner = findViewById(R.id.view_acrba_banner);

        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);
        // The outline reads the view's current width and height each time it is requested, so the
        // 10dp rounded clip follows the carousel's size.
        this.banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0
                        , view.getWidth()
                        , view.getHeight()
                        , ScreenUtils.dp2px(getContext(), 10));
            }
        });
        this.banner.setClipToOutline(true);
        this.banner.setIntercept(false);
        setVisibility(GONE);
    }

    public HomeAcrossbannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAcrossbannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_across_banner_view;
    }
}

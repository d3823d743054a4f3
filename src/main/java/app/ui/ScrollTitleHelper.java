/*
 * Drives the title bar's background opacity from the scroll position of an EgScrollView. setup()
 * registers the listener, and setTitleView must be called before any scroll because every update
 * writes to titleView. Below fadeStart the title is fully transparent, between fadeStart and
 * thresholdOffset alpha rises linearly, and beyond thresholdOffset it is opaque. Thresholds derive
 * from screen width in the constructor.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.valrovex.yipei.views.EgScrollView;

import com.valrovex.yipei.tools.ScreenUtils;

/**
 * 用于根据滚动距离改变标题栏背景的透明度
 */
public class ScrollTitleHelper {

    private View titleView;
    private EgScrollView scrollView;

    /**
     * 滚动距离超过该阈值时改变不透明度
     * */
    private int thresholdOffset;
    /**
     * 开始颜色渐变的滚动距离
     * */
    private int fadeStart;

    /**
     * 滚动距离在 [fadeStart,thresholdOffset]范围内，颜色逐渐变化
     * */
    private int fadeRange;



    /**
     * Base RGB for the fade; setColor replaces it, and the stored alpha bits are ignored.
     */
    private int backgroundColor = Color.parseColor("#3cbc2b");
    /**
     * Color used for the opaque state, refreshed from backgroundColor only in the transparent and
     * fading branches.
     */
    private int currentColor = Color.parseColor("#3cbc2b");
    private Activity activity;

    public ScrollTitleHelper(Activity activity, EgScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
        int itemWidth;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Item width is 520/750 of the screen width, e.g. 520 px on a 750 px wide screen.
        itemWidth = dm.widthPixels*520/750;
        thresholdOffset= itemWidth + ScreenUtils.dp2px(activity, -83.0F);
        // Multiplying before dividing keeps precision: 750*520*6 = 2340000, /750 = 3120, /10 = 312
        // px, i.e. 60% of the item width.
        fadeRange = dm.widthPixels*520*6/750/10;

        fadeStart = thresholdOffset - fadeRange;


    }



    private void onScrolled(int scrollY) {
        updateAlpha(scrollY);
    }


    private void updateAlpha(int scrollY) {
        if (scrollY > thresholdOffset) {
            // Uses currentColor, so a setColor made while past the threshold shows only after
            // scrolling back into the fade range.
            int r =  (currentColor & 0xff0000) >> 16;
            int g =  (currentColor & 0x00ff00) >> 8;
            int b =  (currentColor & 0x0000ff);

            int color, alpha = 255;
            color = Color.argb(alpha, r, g, b);
            titleView.setBackgroundColor(color);
            return;
        }else if (scrollY < fadeStart) {
            int rs =  (backgroundColor & 0xff0000) >> 16;
            int gs =  (backgroundColor & 0x00ff00) >> 8;
            int bs =  (backgroundColor & 0x0000ff);


            int alpha = 0, color;
            color = Color.argb(alpha, rs, gs, bs);
            this.currentColor = backgroundColor;
            titleView.setBackgroundColor(color);
            return;
        }
        else {
            int rs =  (backgroundColor & 0xff0000) >> 16;
            int gs =  (backgroundColor & 0x00ff00) >> 8;
            int bs =  (backgroundColor & 0x0000ff);
            // Linear ramp: scrollY = fadeStart + 156 with fadeRange 312 gives alpha 127; at
            // thresholdOffset it reaches 255, matching the opaque branch.
            int alpha = (scrollY - fadeStart) * 255 / fadeRange, color;
            this.currentColor= backgroundColor;
            color = Color.argb(alpha, rs, gs, bs);
            titleView.setBackgroundColor(color);
        }

    }



    public void setup() {
        // Sets light status-bar icons for the immersive title.
        ImmersionBar.with(activity)
                .statusBarDarkFont(false)
                .init();

        scrollView.setOnScrollListener(this::onScrolled);

    }

    public void setColor(int color) {
        backgroundColor = color;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public void release() {

    }
}

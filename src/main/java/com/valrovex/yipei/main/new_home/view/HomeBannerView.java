/*
 * Shows HomeBanner entries in a carousel with a circle indicator and a 5000 ms loop time, and
 * hides itself when there is nothing to show. iniView sets the carousel height from the screen
 * width and rounds its corners. setAdvDatas copies the entries, builds an image adapter from their
 * img urls and opens a tapped entry through BannerRouter by its position in the copied list.
 */
package com.valrovex.yipei.main.new_home.view;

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

public class HomeBannerView extends BaseXViewGroup {

    private Banner banner;
    /**
     * Copy of the last non-empty list passed to setAdvDatas. Click positions index into it, so it
     * must stay in the same order as imageUrls.
     */
    private List<HomeBanner> banners;
    private List<String> imageUrls;
    private HomeImageAdapter adapter;

    public HomeBannerView(@NonNull Context context) {
        super(context);
    }

    public HomeBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_top;
    }

    @Override
    public void iniCreate(Context context) {
        banners = new ArrayList<>();
        imageUrls = new ArrayList<>();
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        banner=findViewById(R.id.v_banner);
        DisplayMetrics dm=getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp=banner.getLayoutParams();
        // The height follows the screen width at a fixed ratio. Example: a 1080 px wide screen
        // gives (int)(1080 * 0.422) = 455 px.
        int height=(int)(dm.widthPixels * 0.422);
        lp.height=height;
        banner.setLayoutParams(lp);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);

        // The corner radius of 10dp is converted to pixels. setClipToOutline below is what makes
        // content clip to this rounded outline.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(), ScreenUtils.dp2px(getContext(),10));
            }
        });

        banner.setClipToOutline(true);
        banner.setIntercept(false);
    }

    public void setAdvDatas(List<HomeBanner> banner){
        // A null or empty list hides the view and leaves the earlier lists and adapter unchanged.
        if (ListUtils.isEmpty(banner)){
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
        }
        banners.clear();
        imageUrls.clear();
        banners.addAll(banner);
        // imageUrls is filled in the same order as banners, so carousel position i shows entry i.
        for (int i=0;i<banner.size();i++){
            imageUrls.add(banner.get(i).img);
        }
         // A new adapter is created on every call. The context must be a LifecycleOwner, or the
         // cast throws ClassCastException.
         adapter=new HomeImageAdapter(imageUrls);
        this.banner.setAdapter(adapter)
                .addBannerLifecycleObserver((LifecycleOwner) this.getContext());
        this.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes banners, which is valid because banners and imageUrls were
                // filled from the same list in the same order.
                BannerRouter.openBanner(getContext(),banners.get(position));
            }
        });
        this.banner.setIndicatorWidth(ScreenUtils.dp2px(getContext(), 8), ScreenUtils.dp2px(getContext(),10))
                .setIndicatorSelectedColor(getResources().getColor(R.color.C1))
                .addBannerLifecycleObserver((LifecycleOwner) this.getContext())
                .setIndicatorSpace(ScreenUtils.dp2px(getContext(),6));
    }

}

/*
 * Shows a marquee of HomeBanner names, where tapping a row opens that banner through BannerRouter.
 * setupMarquee keeps the list in banners so the qrLayout click can find the banner on screen by
 * the marquee's displayed child index. Announcements of target type 4 with no url open
 * HomeQueeActivity, and the rest go through BannerRouter. Flipping stops when the view is hidden
 * and is restarted by a later setData or by resumeMarquee.
 */
package com.valrovex.yipei.main.xhome.view.quee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import ui.callback.ViewItemCallback;

import java.util.List;

public class HomeNewMarqueeView extends BaseXViewGroup {


    private MarqueeView<LinearLayout, HomeBanner> marqueeView;
    private ImageView qrImage;

    private LinearLayout qrLayout;

    /**
     * This is the list given to the factory, indexed by getDisplayedChild(), so it must stay in
     * the order the factory received.
     */
    private List<HomeBanner> banners;

    public HomeNewMarqueeView(@NonNull Context context) {
        super(context);
    }

    public HomeNewMarqueeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewMarqueeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_marquee_new;
    }

    private void setupMarquee(List<HomeBanner> list) {
        banners = list;
        MarqueeFactory<LinearLayout, HomeBanner> factory = new HomeBannerMarqueeFactory(getContext());
        factory.setData(list);
        marqueeView.setOnItemClickListener(new ViewItemCallback<LinearLayout, HomeBanner>() {
            @Override
            public void onItem(LinearLayout itemView, HomeBanner item, int position) {
                BannerRouter.openBanner(getContext(), item);

            }
        });
        marqueeView.setAnimInAndOut(R.anim.in_bottom, R.anim.out_top);
        marqueeView.setMarqueeFactory(factory);
        marqueeView.startFlipping();
    }

    /**
     * Restarts flipping after onVisibilityChanged stopped it. It does nothing before iniView has
     * run or before a non-empty list has been set.
     */
    public void resumeMarquee() {
        if (marqueeView == null) {
            return;
        } else if (ListUtils.isEmpty(banners)) {
            return;
        } else {
            marqueeView.startFlipping();
        }
    }

    @Override
    public void iniView() {
        super.iniView();
        marqueeView = findViewById(R.id.simpleMarqueeView);
        qrImage = findViewById(R.id.qree_img);
        qrLayout = findViewById(R.id.qree_lyout);
        // Starts hidden until setData receives a non-empty list.
        setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Reads banners at click time, so it acts on the latest list set; an empty list makes the
        // tap do nothing.
        qrLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (ListUtils.isEmpty(banners)) {
                    return;
                } else if (banners.get(marqueeView.getDisplayedChild()).target_type == 4
                        && TextUtils.isEmpty(banners.get(marqueeView.getDisplayedChild()).url)) {
                    // Announcements without a link are shown in their own page
                    HomeQueeActivity.launch(getContext(), banners.get(marqueeView.getDisplayedChild()).adId);
                } else {
                    // Every other banner goes through BannerRouter, including type 4 entries that
                    // have a url.
                    BannerRouter.openBanner(getContext(), banners.get(marqueeView.getDisplayedChild()));
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (marqueeView == null) {
            return;
        } else if (visibility != VISIBLE) {
            marqueeView.stopFlipping();
        }
    }

    /**
     * Each non-empty call rebuilds the factory and restarts flipping. A list that
     * ListUtils.isEmpty accepts only hides the view and leaves the previous banners in place.
     */
    public void setData(List<HomeBanner> list) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setupMarquee(list);
    }
}

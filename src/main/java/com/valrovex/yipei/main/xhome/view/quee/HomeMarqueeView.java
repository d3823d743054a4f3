/*
 * Shows a flipping marquee of HomeBanner names beside a fixed image. setData hides the view for an
 * empty list. Otherwise it makes the view visible, builds a fresh HomeBannerMarqueeFactory,
 * installs the in and out animations and starts flipping. Flipping stops whenever the view stops
 * being visible, and only another setData call starts it again.
 */
package com.valrovex.yipei.main.xhome.view.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import ui.callback.ViewItemCallback;

import java.util.List;

public class HomeMarqueeView extends BaseXViewGroup {


    public MarqueeView<LinearLayout, HomeBanner> marqueeView;
    private ImageView qrImage;

    public HomeMarqueeView(@NonNull Context context) {
        super(context);
    }

    public HomeMarqueeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMarqueeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_marquee;
    }

    private void setupMarquee(List<HomeBanner> list) {
        // A new factory is made on each call, so the marquee shows only the list passed in last.
        MarqueeFactory<LinearLayout, HomeBanner> factory = new HomeBannerMarqueeFactory(getContext());
        factory.setData(list);
        marqueeView.setOnItemClickListener(new ViewItemCallback<LinearLayout, HomeBanner>() {
            @Override
            public void onItem(LinearLayout itemView, HomeBanner item, int position) {
            }
        });
        marqueeView.setAnimInAndOut(R.anim.in_bottom, R.anim.out_top);
        marqueeView.setMarqueeFactory(factory);
        marqueeView.startFlipping();
    }

    @Override
    public void iniView() {
        super.iniView();
        marqueeView = findViewById(R.id.simpleMarqueeView);
        qrImage = findViewById(R.id.qree_img);
        // Loaded through the application instance, so the Glide request follows the application's
        // lifecycle rather than this view's activity.
        Glide.with(MyApp.getInstance())
                .load(R.drawable.icon_gg_xlb)
                .into(qrImage);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Guards visibility callbacks that arrive before iniView has found the marquee.
        if (marqueeView == null) {
            return;
        } else if (visibility != VISIBLE) {
            marqueeView.stopFlipping();
        }
    }

    public void setData(List<HomeBanner> list) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setupMarquee(list);
    }
}

/*
 * Wraps a MarqueeView that flips through MqrqussList lines beside a fixed ad icon. The view starts
 * hidden; setData shows it and starts a fresh flip cycle when given items, or hides it when the
 * list is empty. Leaving the visible state stops the flipping, and nothing but another setData
 * call starts it again.
 */
package com.valrovex.yipei.module.wheel.quee;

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
import com.valrovex.yipei.bean.home_bean.MqrqussList;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import ui.callback.ViewItemCallback;

import java.util.List;

public class NewMarqueeView extends BaseXViewGroup {

    private ImageView adImage;
    public MarqueeView<LinearLayout, MqrqussList> marqueeView;
    public NewMarqueeView(@NonNull Context context) {
        super(context);
    }

    private void startMarquee(List<MqrqussList> messages ) {

        final MarqueeFactory<LinearLayout, MqrqussList> mf =
                new MarqueeItemFactory(getContext());
        mf.setData(messages);

        marqueeView.setOnItemClickListener(new ViewItemCallback<LinearLayout, MqrqussList>() {

            @Override
            public void onItem(LinearLayout linearLayout, MqrqussList mqrqussList, int positon) {

            }
        });

        marqueeView.setAnimInAndOut(R.anim.in_bottom, R.anim.out_top);
        marqueeView.setMarqueeFactory(mf);
        marqueeView.startFlipping();
    }

    @Override
    public void iniView() {
        super.iniView();
        marqueeView = findViewById(R.id.simpleMarqueeView);
        adImage = findViewById(R.id.qree_img);
        // The icon is loaded through the application context, so the request is tied to the app's
        // lifecycle rather than this view's host.
        Glide.with(MyApp.getInstance()).load(R.drawable.icon_gg_xlb).into(adImage);
        setVisibility(GONE);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Skips calls that arrive before iniView has assigned marqueeView.
        if (marqueeView == null)
            return;

        // Only hiding is handled here; becoming visible again does not resume flipping.
        if (visibility != View.VISIBLE)
            marqueeView.stopFlipping();
    }

    public NewMarqueeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMarqueeView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_marquee;
    }

    public void setData(List<MqrqussList> messages) {
        // An empty list hides the whole view instead of starting a marquee with nothing to show.
        if(ListUtils.isEmpty(messages)){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            startMarquee(messages);

        }
    }
}

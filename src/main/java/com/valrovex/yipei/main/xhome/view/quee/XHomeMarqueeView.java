/*
 * Shows a marquee of MqrqussList business names built by MqrqussMarqueeFactory. setData hides the
 * view for an empty list. Otherwise it rebuilds the factory, sets the in and out animations and
 * starts flipping. Flipping stops whenever the view stops being visible and resumes only through
 * another setData call. Unlike HomeMarqueeView, it loads no image into qrImage.
 */
package com.valrovex.yipei.main.xhome.view.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.MqrqussList;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import ui.callback.ViewItemCallback;

import java.util.List;

public class XHomeMarqueeView extends BaseXViewGroup {


    public MarqueeView<LinearLayout, MqrqussList> marqueeView;
    private ImageView qrImage;

    public XHomeMarqueeView(@NonNull Context context) {
        super(context);
    }

    public XHomeMarqueeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeMarqueeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_xmarquee;
    }

    /**
     * A new factory is made on each call, so the marquee shows only the latest list.
     */
    private void setupMarquee(List<MqrqussList> list) {
        MarqueeFactory<LinearLayout, MqrqussList> factory = new MqrqussMarqueeFactory(getContext());
        factory.setData(list);
        marqueeView.setOnItemClickListener(new ViewItemCallback<LinearLayout, MqrqussList>() {
            @Override
            public void onItem(LinearLayout itemView, MqrqussList item, int position) {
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
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Guards visibility callbacks that arrive before iniView has set marqueeView.
        if (marqueeView == null) {
            return;
        } else if (visibility != VISIBLE) {
            marqueeView.stopFlipping();
        }
    }

    /**
     * Visibility is set before setupMarquee, so the view is already visible when flipping starts.
     */
    public void setData(List<MqrqussList> list) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setupMarquee(list);
    }
}

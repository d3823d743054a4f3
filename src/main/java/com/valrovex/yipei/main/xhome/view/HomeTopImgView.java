/*
 * Shows up to three promotional images in one container sized from the screen width, and each
 * image opens its banner when tapped. initListener looks up the views and sets the container's
 * size, so setData must run after it. setData hides the whole view when all three lists are empty.
 * Otherwise each slot shows the first banner of its list or is made invisible, keeping its space
 * so the other two images do not move.
 */
package com.valrovex.yipei.main.xhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.api.ImageLoadHelper;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.NewXHomeItem;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

public class HomeTopImgView extends BaseXViewGroup {
    private LinearLayout container;
    private ImageView rightImage;
    private ImageView leftAboveImage;
    private ImageView leftBelowImage;

    public HomeTopImgView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void iniCreate(Context context) {
        // Only hides the view; the views are looked up later, in initListener.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        container = findViewById(R.id.view_timg_lyout);
        rightImage = findViewById(R.id.view_timg_img1);
        leftAboveImage = findViewById(R.id.view_timg_img2);
        leftBelowImage = findViewById(R.id.view_timg_img3);

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // The width is the screen width less 20dp, and the height is 41% of that width. With a
        // 1080px screen and dp2px(20) returning 60, the width is 1020px and the height is
        // (int)(1020 * 0.41) = 418px.
        lp.width = dm.widthPixels - ScreenUtils.dp2px(getContext(), 20);
        lp.height = (int) (lp.width * 0.41);
        container.setLayoutParams(lp);
    }

    /**
     * data must not be null. Each of its three lists may be null or empty on its own.
     */
    public void setData(NewXHomeItem data) {
        if (ListUtils.isEmpty(data.indexCentreRight) && ListUtils.isEmpty(data.indexCentreLeftAbove) && ListUtils.isEmpty(data.indexCentreLeftBelow)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (ListUtils.isEmpty(data.indexCentreRight)) {
                // INVISIBLE rather than GONE keeps the slot's space, so the other images keep
                // their positions.
                rightImage.setVisibility(INVISIBLE);
            } else {
                ImageLoadHelper.loadSmall(rightImage, data.indexCentreRight.get(0).img);
                rightImage.setVisibility(VISIBLE);
                rightImage.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // Reads the first element of the list when tapped, not when bound. Later
                        // changes to data's list therefore decide which banner opens.
                        BannerRouter.openBanner(getContext(), data.indexCentreRight.get(0));
                    }
                });
            }
            if (ListUtils.isEmpty(data.indexCentreLeftAbove)) {
                leftAboveImage.setVisibility(INVISIBLE);
            } else {
                ImageLoadHelper.loadSmall(leftAboveImage, data.indexCentreLeftAbove.get(0).img);
                leftAboveImage.setVisibility(VISIBLE);
                leftAboveImage.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        BannerRouter.openBanner(getContext(), data.indexCentreLeftAbove.get(0));
                    }
                });
            }
            if (ListUtils.isEmpty(data.indexCentreLeftBelow)) {
                leftBelowImage.setVisibility(INVISIBLE);
            } else {
                ImageLoadHelper.loadSmall(leftBelowImage, data.indexCentreLeftBelow.get(0).img);
                leftBelowImage.setVisibility(VISIBLE);
                leftBelowImage.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        BannerRouter.openBanner(getContext(), data.indexCentreLeftBelow.get(0));
                    }
                });
            }
        }
    }

    public HomeTopImgView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopImgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_topimg_new;
    }
}

/*
 * Shows one tappable banner image with a close button, hidden until setShown(true) is called.
 * setImg stores the banner and loads its image. A tap on the image opens that banner, and a tap on
 * the close button hides the view again.
 */
package com.valrovex.yipei.main.xhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.api.ImageLoadHelper;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

public class HomeDfcView extends BaseXViewGroup {
    private ImageView image;
    private ImageView clearButton;
    /**
     * Stays null until setImg runs, and the image tap does nothing while it is null.
     */
    private HomeBanner item;

    public HomeDfcView(@NonNull Context context) {
        super(context);
    }

    public void setShown(boolean b) {
        setVisibility(b ? VISIBLE : GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        image = findViewById(R.id.home_dfc_img);
        clearButton = findViewById(R.id.home_dfc_clear);
        setShown(false);

        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                setShown(false);
            }
        });
        image.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (item == null) return;
                BannerRouter.openBanner(getContext(), item);
            }
        });
    }

    /**
     * banner must not be null, since its img field is read here. The view's visibility is not
     * changed here, so callers show it with setShown.
     */
    public void setImg(HomeBanner banner) {
        this.item = banner;
        ImageLoadHelper.loadSmall(this.image, banner.img);
    }


    public HomeDfcView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeDfcView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_dfc;
    }
}

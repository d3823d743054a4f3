/*
 * Fills four fixed image slots from one HomeImg1 object. Each present slot loads its banner image
 * and opens that banner through BannerRouter when tapped. The view starts hidden and is hidden
 * again for null data; setData handles each missing slot on its own.
 */
package com.valrovex.yipei.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeImg1;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import app.api.ImageLoadHelper;

public class HomeImg1View extends BaseXViewGroup {

    /**
     * Each image view maps to one HomeImg1 field of matching name: middleVertical, middleCrossOne,
     * middleCrossTwo and bottomCross.
     */
    private ImageView middleVerticalImg,
            middleCrossOneImg,middleCrossTwoImg,bottomCrossImg;

    public HomeImg1View(@NonNull Context context) {
        super(context);
    }

    public HomeImg1View(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeImg1View(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_img1;
    }

    @Override
    public void iniView() {
        super.iniView();
        middleVerticalImg=findViewById(R.id.view_jh_img2_v);
        middleCrossOneImg=findViewById(R.id.view_jh_img2_1);
        middleCrossTwoImg=findViewById(R.id.view_jh_img2_2);
        bottomCrossImg=findViewById(R.id.view_jh_img3_1);
        setVisibility(GONE);
    }


    /**
     * A missing middle entry makes its slot INVISIBLE, so it keeps its space in the layout. A
     * missing bottom entry makes its slot GONE, so its space collapses. Example: data with only
     * middleVertical set shows that image, leaves two empty gaps and removes the bottom slot's
     * space.
     */
    public void setData(HomeImg1 data){
        if (data==null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (data.middleVertical!=null){
            middleVerticalImg.setVisibility(VISIBLE);
            ImageLoadHelper.loadBanner(middleVerticalImg,data.middleVertical.img);
            // The listener is replaced on each call and reads data when tapped, so a tap opens the
            // entry from the latest setData that had this slot.
            middleVerticalImg.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    BannerRouter.openBanner(getContext(),data.middleVertical);
                }
            });
        }else {
            middleVerticalImg.setVisibility(INVISIBLE);
        }

        if (data.middleCrossOne!=null){
            middleCrossOneImg.setVisibility(VISIBLE);
            ImageLoadHelper.loadBanner(middleCrossOneImg,data.middleCrossOne.img);
            middleCrossOneImg.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    BannerRouter.openBanner(getContext(),data.middleCrossOne);
                }
            });
        }else {
            middleCrossOneImg.setVisibility(INVISIBLE);
        }

        if (data.middleCrossTwo!=null){
            middleCrossTwoImg.setVisibility(VISIBLE);
            ImageLoadHelper.loadBanner(middleCrossTwoImg,data.middleCrossTwo.img);
            middleCrossTwoImg.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    BannerRouter.openBanner(getContext(),data.middleCrossTwo);
                }
            });
        }else {
            middleCrossTwoImg.setVisibility(INVISIBLE);
        }

        // This is the only slot that collapses when empty. The three middle slots above only turn
        // invisible.
        if (data.bottomCross!=null){
            bottomCrossImg.setVisibility(VISIBLE);
            ImageLoadHelper.loadBanner(bottomCrossImg,data.bottomCross.img);
            bottomCrossImg.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    BannerRouter.openBanner(getContext(),data.bottomCross);
                }
            });
        }else {
            // GONE rather than INVISIBLE, so the view's height shrinks by this slot when the entry
            // is absent.
            bottomCrossImg.setVisibility(GONE);
        }

    }

}

/*
 * A popup that shows the draw image from a DrawBean and routes to a page when that image is
 * tapped. initParams takes the DrawBean from the constructor arguments. initView loads the image
 * into the view and sizes it from the screen width. initListener sets up the tap and close
 * actions. initView reads drawBean, so initParams must have stored it before then.
 */
package com.valrovex.yipei.module.pay.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.pay_bean.DrawBean;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.PriceCalc;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ImageLoadHelper;

public class HomeChoujiangPop extends BaseXPopup {
    private ImageView advImage;
    private ImageView closeImage;
    private DrawBean drawBean;
    /**
     * argsObj is handed to the base class together with 2. Callers pass the DrawBean as the first
     * argument.
     */
    public HomeChoujiangPop(Context context, Object... argsObj) {
        super(context, 2, argsObj);
    }

    @Override
    public void initParams(Object... argsObj) {
        // Throws if no argument was passed or if the first one is not a DrawBean.
        drawBean = (DrawBean) argsObj[0];
    }

    @Override
    protected void initListener() {
        super.initListener();
        advImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // An empty app_url is replaced with "/turntable" before routing. The replacement
                // is written back into the shared DrawBean, so it persists for later taps.
                if(TextUtils.isEmpty(drawBean.app_url)){
                    drawBean.app_url = "/turntable";
                }
                // Every tap routes with target type 5 and then closes the popup.
                BannerRouter.openByTargetType(getActivity(), 5, drawBean.app_url);
                dismissPopup();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setBackEnabled(false);
        advImage = (ImageView) findView(R.id.pop_adv_img);
        closeImage = (ImageView)findView(R.id.pop_adv_cha);
        try {
            Glide.with(getActivity()).load(ImageLoadHelper.resolveModel(drawBean.app_img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(advImage);
            // Height keeps the 375:436 design ratio at the current screen width
            int tmpWid = ScreenUtils.getScreenWidth(getActivity());
            // Example: a screen 1080 pixels wide gives 1080 / 375 = 2.88. Then 2.88 × 436 =
            // 1255.68, which the int cast truncates to a height of 1255.
            double scale = PriceCalc.divide(tmpWid, 375.0, 2);
            int newHeight = (int) PriceCalc.multiply(scale, 436.0);
            ViewGroup.LayoutParams params = advImage.getLayoutParams();
            params.height = newHeight;
            advImage.setLayoutParams(params);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_img_adv;
    }
}

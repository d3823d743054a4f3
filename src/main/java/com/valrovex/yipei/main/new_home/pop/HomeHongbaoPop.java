/*
 * Red-packet popup that shows an ad image, with its height scaled to the screen width, and claims
 * the packet through receiveHongbao when the image is tapped. The bean arrives as the first
 * constructor argument; initView loads its image with Glide and resizes the view. Each close path,
 * the close button and both request outcomes, goes through dismissPopup, which also reports 100 to
 * the listener.
 */
package com.valrovex.yipei.main.new_home.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.home_bean.HomeHongBaoBean;
import com.valrovex.yipei.tools.PriceCalc;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.startup.ToastUtil;

import app.request.ResponseCallback;

public class HomeHongbaoPop extends BaseXPopup {
    private HomeHongBaoBean bean;
    private ImageView adImage,closeButton;
    public HomeHongbaoPop(Context context, Object... object) {
        super(context, 2, object);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_img;
    }

    @Override
    public void dismissPopup() {
        super.dismissPopup();
        getListener().onViewChange(100);
    }

    @Override
    public void initParams(Object... params) {
        // The first argument must be a HomeHongBaoBean, or the cast throws ClassCastException;
        // initView reads bean.img, so it has to be set first.
        bean=(HomeHongBaoBean)params[0];
    }

    @Override
    protected void initListener() {
        super.initListener();
        adImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
receiveRedPacket();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setBackEnabled(false);
        adImage=(ImageView) findView(R.id.pop_adv_img);
        closeButton=(ImageView) findView(R.id.pop_adv_cha);
        // DiskCacheStrategy.RESOURCE stores the decoded image on disk rather than the original
        // download.
        Glide.with(getPopupContext()).load(ImageLoadHelper.resolveModel(bean.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(adImage);
        // On a 1080 px wide screen, 1080/375 to two decimals is 2.88, and 2.88 times 436 is
        // 1255.68, cast down to 1255 px. If PriceCalc throws IllegalAccessException, the image
        // keeps the height from its layout.
        try {
            // height keeps the 375:436 design ratio of the screen width
            int i=(int) PriceCalc.multiply(PriceCalc.divide(ScreenUtils.getScreenWidth(getPopupContext()),375.0, 2),436.0);
            ViewGroup.LayoutParams layoutParams=adImage.getLayoutParams();
            layoutParams.height=i;
            adImage.setLayoutParams(layoutParams);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result only shows up as a toast: "000000" means claimed, and any other code shows the
     * server's message. The popup closes after success, failure or error alike.
     */
    private void receiveRedPacket(){
        ApiRequests.receiveHongbao().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR errbody) {
                ToastUtil.logInfo(getContext(), "领取失败");
dismissPopup();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    ToastUtil.logInfo(getContext(), "红包领取成功");
                } else {
                    ToastUtil.logInfo(getContext(), data.getMessage());
                }
                dismissPopup();
            }
        });
    }
}

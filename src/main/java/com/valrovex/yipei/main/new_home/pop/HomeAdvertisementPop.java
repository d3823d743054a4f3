/*
 * Popup that shows the home advertisement carousel and closes after five seconds or when the close
 * button is tapped. The ad list arrives as the first constructor argument and is read by
 * initParams. initView sizes the banner, hands it the list and starts the timer. onDismiss cancels
 * the timer and reports 100 to the popup's listener.
 */
package com.valrovex.yipei.main.new_home.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import java.util.List;

public class HomeAdvertisementPop extends BaseXPopup {
    private CountDownTimer countDownTimer;
    private List<HomeItem> items;
    private HomeAdvBannerView bannerView;
    private ImageView closeButton;
    public HomeAdvertisementPop(Context context, Object... object) {
        super(context, 2, object);
    }

    private void startCountdown(long duration) {
        // duration is in seconds: 5 gives a 5000 ms timer that ticks every 1000 ms, and only
        // onFinish acts.
        countDownTimer = new CountDownTimer(duration * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                long secondsUntilFinished = millisUntilFinished / 1000;

            }

            public void onFinish() {
                dismissPopup();
            }
        };

        countDownTimer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv_banner;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cancelling stops onFinish from firing after the popup is already gone. The timer is
        // created in initView, so this assumes initView has run.
        countDownTimer.cancel();
        getListener().onViewChange(100);

    }

    @Override
    public void initParams(Object... params) {
        // The first argument must be a List of HomeItem; anything that is not a List throws
        // ClassCastException here.
        items=(List<HomeItem>) params[0];
    }

    @Override
    protected void initListener() {
        super.initListener();
        // closeButton is assigned in initView, so this relies on initView running first.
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
        bannerView=(HomeAdvBannerView) findView(R.id.pop_adv_img);
        DisplayMetrics displayMetrics =activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
         // The banner is 70% of the screen width and 1.3 times as tall as it is wide; a 1080 px
         // screen gives 756 by 982 px.
         layoutParams.width = (int)(displayMetrics.widthPixels*0.7);
        layoutParams.height = (int)(layoutParams.width*1.3);
        bannerView.setLayoutParams(layoutParams);
        closeButton=(ImageView) findView(R.id.pop_adv_cha);
        bannerView.setAdvDatas(items);


        startCountdown(5);
    }
}

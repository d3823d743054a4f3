/*
 * Shows a timed flash-sale section. setData takes a HomeXActTitle and records how far the server
 * clock is from the device clock. renderBanners then splits the goods into pages of four, fills
 * the banner, header text, backdrop image and background, and starts a timer. Each tick calls
 * updateCountdown, which compares the server-adjusted time with the session's start and end to
 * pick the countdown and label, and posts a refresh event once the session is over. The timer is
 * created only in renderBanners, cancelled on detach and restarted on re-attach, so it only drives
 * updateCountdown after activityTitle has been set.
 */
package com.valrovex.yipei.main.xhome.view.msx_list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.event_bean.MsgEvent;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.bean.tools_fans.NewSeckillTimeView;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;

import app.api.ImageLoadHelper;

import timer.CountdownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeXMsView extends BaseXViewGroup {

    private FrameLayout bgLayout;
    private ImageView backdropImage;
    private TextView nextView;
    private HomeXActTitle activityTitle;
    private Banner bannerView;
    private NewSeckillTimeView seckillTime;
    private TextView titleText;
    private TextView subtitleView;

    private CountdownTimer countdownTimer;
    private List<HomeXGoods> goodsList = new ArrayList<>();
    private GoodsXMsListBannerAdapter bannerAdapter;
    // Difference between the server's clock and the device's clock
    private long timeOffset = 0;
    /**
     * Server-adjusted time of the last refresh request. It starts at 0, so the first check after a
     * session ends posts an event at once.
     */
    private long lastSyncTime;

    /**
     * Parses the session's startTime and endTime using the device's default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public HomeXMsView(@NonNull Context context) {
        super(context);
    }

    public HomeXMsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeXMsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms_new;
    }

    /**
     * Bound to ll_btn_scan in initListener; it opens the same route as a click on any good in the
     * banner.
     */
    private void onScanClicked(View view) {
        BannerRouter.openByTargetType(getContext(), 5, "/specialDistrictList?id=32");
    }


    /**
     * Picks one of three states by server-adjusted time. Example: with getCurrentTime() at
     * 12:00:05 and startTime at 12:10:00, the start is still ahead, so seconds = 595000 / 1000 =
     * 595 and the upcoming label is shown. Once the start has passed, it counts down to endTime
     * instead. After endTime it passes -1 and shows the ended label. An empty goods list or an
     * unparsable time also passes -1.
     */
    public void updateCountdown() {
        if (seckillTime != null) {
            if (activityTitle.list.size() < 1) {
                seckillTime.show(-1);
                return;
            }
            long startTime;
            try {
                startTime = dateFormat.parse(activityTitle.startTime).getTime();
                if (startTime > getCurrentTime()) {
                    long seconds = (dateFormat.parse(activityTitle.startTime).getTime() - getCurrentTime()) / 1000;
                    seckillTime.show(seconds);
                    titleText.setText("即将开始");
                } else {
                    long endTime = dateFormat.parse(activityTitle.endTime).getTime();
                    if (endTime > getCurrentTime()) {
                        long seconds = (dateFormat.parse(activityTitle.endTime).getTime() - getCurrentTime()) / 1000;
                        seckillTime.show(seconds);
                        titleText.setText("本场剩余");
                    } else {
                        // Ask for a refresh at most once a minute after the session has ended
                        if (getCurrentTime() - lastSyncTime > 60000) {
                            EventBus.getDefault().post(new MsgEvent(3));
                            lastSyncTime = getCurrentTime();
                        }
                        seckillTime.show(-1);
                        titleText.setText("本场已结束");
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                seckillTime.show(-1);
            }

        }
    }

    /**
     * Requires activityTitle to be set and getContext() to be a LifecycleOwner, because the
     * banner's lifecycle observer is registered through a cast that throws otherwise; setData
     * catches that and hides the view.
     */
    public void renderBanners() {
        goodsList.clear();
        if (this.activityTitle.list.size() > 0) {
            goodsList.addAll(this.activityTitle.list);
        }

        if (goodsList.size() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }

        // Four goods per banner page
        List<List<HomeXGoods>> chunks = ListUtils.partition(goodsList, 4);
        List<GoodsBannerItem> items = new ArrayList<>();
        // Each chunk becomes one banner page.
        for (int i = 0; i < chunks.size(); i++) {
            items.add(new GoodsBannerItem(chunks.get(i)));
        }

        // A new adapter replaces the old one on each render, so the banner shows only the latest
        // goods.
        bannerAdapter = new GoodsXMsListBannerAdapter(items);
        bannerView.setAdapter(bannerAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        bannerView.setLoopTime(5000);
        bannerView.setIntercept(false);
        // The timer is reused across renders, so repeated setData calls do not create extra timer
        // objects.
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer();
        }
        countdownTimer.start(14400000, 200, new CountdownTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Exceptions are swallowed so that a failure inside one tick does not escape the
                // timer callback.
                try{
                    updateCountdown();
                }catch (Exception e){

                }
            }

            @Override
            public void onFinish() {

            }
        });

        subtitleView.setText(this.activityTitle.title);
        ImageLoadHelper.loadMedium(backdropImage, this.activityTitle.img_backdrop);
        // color_backdrop is combined with the rounded-corner drawable resource by CommonUtil to
        // build the section background.
        bgLayout.setBackground(CommonUtil.colorDrawableFromHex(getContext(), R.drawable.icon_radius_c7_mx_10dp, this.activityTitle.color_backdrop));

    }

    // Current time adjusted to the server's clock
    public long getCurrentTime() {
        // Example: if the server reported 12:00:05 when the device read 12:00:00, timeOffset is
        // 5000, and every result here runs 5 seconds ahead of the device clock.
        return System.currentTimeMillis() + timeOffset;
    }

    @Override
    public void iniView() {
        super.iniView();
        bgLayout = findViewById(R.id.msview_bg);
        backdropImage = findViewById(R.id.msview_img);
        nextView = findViewById(R.id.ms_next);
        titleText = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.ms_title);
        seckillTime = findViewById(R.id.sv_time);
        bannerView = findViewById(R.id.rv_ms_banner);

        // The next label is hidden here and is never shown elsewhere in this class; the whole view
        // stays gone until setData finds goods.
        nextView.setVisibility(View.GONE);

        setVisibility(View.GONE);

    }

    @Override
    public void initListener() {
        super.initListener();

        findViewById(R.id.ll_btn_scan).setOnClickListener(this::onScanClicked);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        // Only a timer already made by renderBanners is restarted, so attaching before data
        // arrives starts nothing. This pairs with the cancel in onDetachedFromWindow.
        if (countdownTimer != null) {
            countdownTimer.start(14400000, 200, new CountdownTimer.CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try{
                        updateCountdown();
                    }catch (Exception e){

                    }

                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        if (countdownTimer != null) {
            // Stops the ticks while the view is detached, so updateCountdown does not keep running
            // for a view that is off screen.
            countdownTimer.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }


    /**
     * Hides the section for a null title or an empty goods list. Otherwise timeOffset is set from
     * the server's now field before rendering, so the first countdown already uses server time.
     * Any exception hides the view, including an unparsable now or a context that is not a
     * LifecycleOwner.
     */
    public void setData(HomeXActTitle activityTitle) {
        try{
            if (activityTitle == null || ListUtils.isEmpty(activityTitle.list)) {
                setVisibility(View.GONE);
                return;
            }
            this.activityTitle = activityTitle;
            long nowTime = DateUtil.parseDateToMillis(this.activityTitle.now, "yyyy-MM-dd HH:mm:ss");
            timeOffset = nowTime - System.currentTimeMillis();

            renderBanners();
            setVisibility(View.VISIBLE);
        }catch (Exception e){
            setVisibility(View.GONE);
        }

    }
}

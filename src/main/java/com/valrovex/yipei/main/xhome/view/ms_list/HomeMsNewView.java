/*
 * Shows the home screen's flash-sale section. setData checks the activity, records the offset
 * between the server's "now" and the device clock, and calls bindData. bindData fills carousel
 * pages of three goods, the background, the next-session label, and starts a CountdownTimer whose
 * ticks call refreshCountdown. Each tick compares the corrected time with the start and end times
 * to show time to start, time remaining, or ended. After the end it requests a reload at most once
 * a minute. The timer is restarted when the view is attached and cancelled when it is detached,
 * and the view stays hidden until data binds.
 */
package com.valrovex.yipei.main.xhome.view.ms_list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lornelio.xbase.view.RatioLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.event_bean.MsgEvent;
import com.valrovex.yipei.bean.home_bean.BannerMsBean;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.bean.tools_fans.NewSeckillTimeView;
import com.valrovex.yipei.main.xhome.NewHomeFragment;
import com.valrovex.yipei.module.activits.SeckillActivity;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;

import app.api.ImageLoadHelper;
import timer.CountdownTimer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsNewView extends BaseXViewGroup {

    //背景
    private FrameLayout bgLayout;
    //背景图片
    private ImageView bgImage;
    //外层嵌套
    private RatioLayout ratioLayout;
    //秒杀标题
    private TextView msTitleText;
    //下一场标题
    private TextView nextText;
    //本场剩余文字
    private TextView titleText;
    //自定义倒计时器
    private NewSeckillTimeView seckillTimeView;
    //轮播ad
    private Banner banner;
    private GoodsMsListBannerAdapter bannerAdapter;

    public HomeMsNewView(@NonNull Context context) {
        super(context);
    }

    public HomeMsNewView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsNewView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms_new;
    }

    /**
     * Copy of the activity's goods, refilled by bindData and used to build carousel pages.
     */
    private List<HomeXGoods> goodsList = new ArrayList<>(); // 秒杀商品列表
    private HomeXActTitle activityTitle; // 当前秒杀活动
    private CountdownTimer countdownTimer; // 定时器对象
    /**
     * It starts at 0, so the first tick after an activity ends always passes the one-minute check
     * and triggers a refresh.
     */
    private long lastRefreshTime;   // 上一次刷新列表的时间
    /**
     * Server time minus device time in milliseconds, added by getCurrentTime. Example: server says
     * 10:00:05 while the device reads 10:00:00, giving +5000.
     */
    private long timeOffset = 0; // 时间偏移量
    /**
     * Uses the device's default time zone, and must match the layout of startTime and endTime or
     * parsing fails into the catch in refreshCountdown.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    // 首页fragment
    private NewHomeFragment homeFragment;

    @Override
    public void iniView() {
        super.iniView();

        bgLayout = findViewById(R.id.msview_bg);
        bgImage = findViewById(R.id.msview_img);
        ratioLayout = findViewById(R.id.ms_lyout);
        msTitleText = findViewById(R.id.ms_title);
        nextText = findViewById(R.id.ms_next);
        titleText = findViewById(R.id.tv_title);
        seckillTimeView = findViewById(R.id.sv_time);
        banner = findViewById(R.id.rv_ms_banner);
        // The section stays hidden until setData binds valid data.
        setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Tapping the outer container opens the flash-sale screen.
        ratioLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                SeckillActivity.start(getContext());
            }
        });
    }

    /**
     * A null activity, an empty goods list or any exception during binding, such as an unparsable
     * now string, leaves the section hidden.
     */
    public void setData(HomeXActTitle activityTitle) {
        try {
            // 判断传入的对象是否为null和商品列表是否为空
            if (activityTitle == null || ListUtils.isEmpty(activityTitle.list)) {
                setVisibility(GONE);
                return;
            }
            this.activityTitle = activityTitle;
            // 服务器时间与本地时间的差值
            timeOffset = DateUtil.parseDateToMillis(activityTitle.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();

            bindData();
            setVisibility(VISIBLE);
        } catch (Exception e) {
            setVisibility(GONE);
        }

    }

    // 刷新列表
    private void refreshGoods() {
        // A MsgEvent with code 3 goes to EventBus subscribers; the fragment reload only happens
        // when homeFragment has been set.
        EventBus.getDefault().post(new MsgEvent(3));
        if (homeFragment != null) {
            homeFragment.loadActivityFloor();
        }
    }


    /**
     * One minute in milliseconds, the minimum gap between reload requests after an activity ends.
     */
    private static final long REFRESH_TIME = 60 * 1000;

    // 倒计时刷新
    public void refreshCountdown() {
        if (seckillTimeView != null) {
            // With no goods, -1 is passed, the same value used below for every state without a
            // countdown.
            if (activityTitle.list.size() < 1) {
                seckillTimeView.show(-1);
                return;
            }

            // 矫正时差
            long currentTime = getCurrentTime();
            try {
                // A null or malformed time string throws here and lands in the catch, which clears
                // the countdown.
                long startTime = dateFormat.parse(activityTitle.startTime).getTime();
                long endTime = dateFormat.parse(activityTitle.endTime).getTime();

                // Example: start 10:00:00 and corrected now 09:58:30 give (90000)/1000 = 90
                // seconds to start; integer division drops partial seconds.
                if (startTime > currentTime) { // 未开始时倒计时显示距离开始的时间
                    long secondsRemaining = (startTime - currentTime) / 1000;
                    seckillTimeView.show(secondsRemaining);
                    titleText.setText("即将开始");
                } else if (endTime > currentTime) { // 在秒杀期间倒计时显示距离结束的时间
                    long secondsRemaining = (endTime - currentTime) / 1000;
                    seckillTimeView.show(secondsRemaining);
                    titleText.setText("本场剩余");
                } else {
                    // 活动已结束，每分钟最多刷新一次列表
                    if (currentTime - lastRefreshTime > REFRESH_TIME) {
                        lastRefreshTime = currentTime;
                        refreshGoods();
                    }

                    // 活动结束，不显示倒计时
                    seckillTimeView.show(-1);
                    titleText.setText("本场已结束");
                }
            } catch (Exception e) {
                seckillTimeView.show(-1);
            }
        }
    }

    /**
     * Rebuilds the whole section from activityTitle, replacing goodsList's contents each time.
     */
    public void bindData() {
        goodsList.clear();
        if (activityTitle.list.size() > 0) {
            goodsList.addAll(activityTitle.list);
        }
        if (goodsList.size() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        // ========================构建轮播图
        List<List<HomeXGoods>> goodsGroups = ListUtils.partition(goodsList, 3);

        List<BannerMsBean> bannerMsBeans = new ArrayList<>();
        for (int i = 0; i < goodsGroups.size(); i++) {
            bannerMsBeans.add(new BannerMsBean(goodsGroups.get(i)));
        }

        // A new carousel adapter is created on every bind instead of updating the old one.
        bannerAdapter = new GoodsMsListBannerAdapter(bannerMsBeans);
        // The context must implement LifecycleOwner or this cast throws.
        banner.setAdapter(bannerAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setLoopTime(5000);
        // 不拦截滑动事件
        banner.setIntercept(false);
        // ========================================end

        ImageLoadHelper.loadMedium(bgImage, activityTitle.img_backdrop);
        // A fallback color string is passed for when the backdrop color cannot be used.
        bgLayout.setBackgroundColor(CommonUtil.parseColorWithDefault(activityTitle.color_backdrop, "#FD333C"));

        // 有下一场就显示
        try {
            // Example: a next session at 14:00 today reads "下一场\n今日14:00", and one on another day
            // shows only its month and day; a parse failure hides the label.
            if (!TextUtils.isEmpty(activityTitle.next)) {
                nextText.setVisibility(VISIBLE);
                // 是今天
                if (DateUtil.isToday(DateUtil.parseDate(activityTitle.next, "yyyy-MM-dd HH:mm:ss"))) {
                    nextText.setText("下一场\n今日" + DateUtil.convertDateFormat(activityTitle.next, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                } else {
                    nextText.setText("下一场\n" + DateUtil.convertDateFormat(activityTitle.next, "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                }
            } else {
                // 没有下一场则隐藏
                nextText.setVisibility(GONE);
            }
        } catch (Exception e) {
            nextText.setVisibility(GONE);
        }
        // A single timer instance is reused across bindData calls and attach cycles.
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer();
        }
        // Exceptions inside a tick are swallowed so one bad tick does not stop later updates.
        countdownTimer.start(14400000, 200, new CountdownTimer.CountDownListener() {
            @Override
            public void onTick(long l) {
                try {
                    refreshCountdown();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Device time corrected by the server offset recorded in setData.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + timeOffset;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333","已经开启");
        // The timer only exists after bindData has run, so attaching before any data binds starts
        // nothing.
        if (countdownTimer != null) {
            countdownTimer.start(14400000, 200, new CountdownTimer.CountDownListener() {
                @Override
                public void onTick(long l) {
                    try {
                        refreshCountdown();
                    } catch (Exception e) {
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
        Log.e("3333","已经关闭");
        // Cancelling on detach stops countdown ticks and reload requests while the view is off
        // screen.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}

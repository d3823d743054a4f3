/*
 * Shows a flash-sale section with a countdown, a title for the sale's current phase and a
 * three-column grid of sale goods. setData stores the sale and works out how far the sale's server
 * clock is from the device clock. It then calls renderData, which fills the grid and starts a
 * timer that calls refreshCountdown every 200 ms. refreshCountdown compares the corrected clock
 * with the start and end times to choose the phase and the seconds left. iniView must have run
 * before setData, and the timer is cancelled when the view leaves its window.
 */
package com.valrovex.yipei.main.new_home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.event_bean.MessageEvent;
import com.valrovex.yipei.bean.home_bean.IndexFlashSale;
import com.valrovex.yipei.bean.home_bean.SaleList;
import com.valrovex.yipei.main.new_home.adapter.HomeMsAdapter;
import com.valrovex.yipei.module.activits.SeckillActivity;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.valrovex.yipei.views.SeckillTimeView;

import timer.CountdownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsView extends BaseXViewGroup {
    private TextView titleView;
    private SeckillTimeView timeView;
    private RecyclerView goodsRecycler;
    private HomeMsAdapter adapter;

    /**
     * This is the same list instance the adapter receives in iniView; renderData refills it in
     * place rather than replacing it.
     */
    private List<SaleList> saleList = new ArrayList<>();
    private IndexFlashSale flashSale;
    private TextView nextView;
    private LinearLayout nextLayout;
    private CountdownTimer timer;
    private long lastEventTime;

    /**
     * Milliseconds added to System.currentTimeMillis to approximate server time. It stays 0 until
     * setData runs.
     */
    private long serverTimeOffset = 0; // 服务器时间与本地时间的偏移量

    public HomeMsView(@NonNull Context context) {
        super(context);
    }

    public HomeMsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms;
    }


    private void onScanClick(View view) {
        SeckillActivity.start(getContext());
    }


    /**
     * Parses start and end times in the device's default time zone, so the server's strings are
     * read as local wall-clock times.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Needs flashSale from setData. Example: start 10:00:00 with a corrected now of 09:58:30 gives
     * 90,000 ms, so the countdown shows 90 s under "即将开始". Once the start has passed, it counts
     * down to endTime instead. After the end it shows no countdown.
     */
    public void refreshCountdown() {
        if (timeView == null) return;

        // An empty goods list shows no countdown (-1) and leaves the title unchanged.
        if (flashSale.list.size() < 1) {
            timeView.updateCountdown(-1);
            return;
        }

        try {

            if (dateFormat.parse(flashSale.startTime).getTime() > getCurrentTime()) {

                long endTimeInMillis = dateFormat.parse(flashSale.startTime).getTime() - getCurrentTime();
                long remainingSeconds = endTimeInMillis / 1000;
                timeView.updateCountdown(remainingSeconds);
                titleView.setText("即将开始");
                return;
            }

            if (dateFormat.parse(flashSale.endTime).getTime() > getCurrentTime()) {

                long endTimeInMillis = dateFormat.parse(flashSale.endTime).getTime() - getCurrentTime();
                long remainingSeconds = endTimeInMillis / 1000;
                timeView.updateCountdown(remainingSeconds);
                titleView.setText("本场剩余");
                return;
            }

            // lastEventTime starts at 0, so the first tick after the sale ends posts at once.
            // Later posts are at least 60,000 ms apart, which stops the 200 ms ticks from
            // repeating the event.
            if (getCurrentTime() - lastEventTime > 60000) {
                EventBus.getDefault().post(new MessageEvent(3));
                lastEventTime = getCurrentTime();
            }
            timeView.updateCountdown(-1);
            titleView.setText("本场已结束");

        } catch (ParseException e) {
            // A start or end time that does not match the pattern clears the countdown but keeps
            // the current title.
            timeView.updateCountdown(-1);
            e.printStackTrace();
        }
    }


    public void renderData() {


        // The next-session row shows the sale's start-time label only when there are goods.
        if (flashSale.list.size() >= 1) {
            nextLayout.setVisibility(View.VISIBLE);
            nextView.setText(flashSale.startTimeDisplay);
        } else {
            nextLayout.setVisibility(View.GONE);
        }


        saleList.clear();
        if (flashSale.list.size() > 0) {
            saleList.addAll(flashSale.list);

        }
        // Hides the whole section when the sale has no goods.
        if (saleList.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        adapter.setNewData(saleList);


        if (timer == null) {
            timer = new CountdownTimer();
        }
        // Runs for up to 4 h (14,400,000 ms) with a tick every 200 ms, and the same timer object
        // is reused across renderData calls. Exceptions from refreshCountdown are swallowed so
        // they never leave the timer callback.
        timer.start(4 * 60 * 60 * 1000, 200, new CountdownTimer.CountDownListener() {
            @Override
            public void onTick(long millis) {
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
     * This is the clock used for every phase decision in refreshCountdown.
     */
    public long getCurrentTime() {
        // 返回调整后的当前时间
        return System.currentTimeMillis() + serverTimeOffset;
    }

    @Override
    public void iniView() {
        super.iniView();

        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.sv_time);


        goodsRecycler = findViewById(R.id.rv_goods);
        nextLayout = findViewById(R.id.ll_next);
        nextView = findViewById(R.id.tv_next);
        goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        goodsRecycler.setNestedScrollingEnabled(false);

        adapter = new HomeMsAdapter(saleList);
        goodsRecycler.setAdapter(adapter);

        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.ll_btn_scan).setOnClickListener(view -> onScanClick(view));

        // 点击列表项时跳转到秒杀页面
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillActivity.start(getContext());
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setData(IndexFlashSale flashSale) {
        this.flashSale = flashSale;

        // Example: a server now of 12:00:00 while the device reads 11:59:50 gives an offset of
        // +10,000 ms. The offset is set before renderData because the timer's first tick already
        // uses it.
        long serverTime = DateUtil.parseDateToMillis(flashSale.now, "yyyy-MM-dd HH:mm:ss");
        long localTime = System.currentTimeMillis();
        serverTimeOffset = serverTime - localTime;

        renderData();
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Stops the 200 ms ticks once the view is no longer attached.
        if (timer != null) {
            timer.cancel();
        }
    }
}

/*
 * Shows a countdown for a timed reward and then a claim state the user can tap. setDownTime resets
 * any earlier run, shows the view and starts an XCountNewTimer whose per-second ticks feed
 * updateTime. When the count reaches zero, or starts at zero, showReceiveState sets isFinished and
 * shows the claim label. A click only acts in that state: it calls the DhbListener, then resets,
 * which cancels the timer and hides the view. Detaching from the window also resets.
 */
package com.valrovex.yipei.module.live_2026.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.timer.XCountNewTimer;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.Locale;

public class LiveDhbView extends BaseXViewGroup {


    /**
     * Only one timer is kept, and reset clears it so a new setDownTime never leaves an older
     * countdown running.
     */
    private XCountNewTimer countDownTimer;
    /**
     * True only while the claim label is shown, and clicks are ignored while it is false.
     */
    private boolean isFinished = false;
    private TextView timeText;
    private DhbListener receiveListener;

    public LiveDhbView(@NonNull Context context) {
        super(context);
    }

    public void reset() {
        if (countDownTimer != null) {
            countDownTimer.reset();
            countDownTimer = null;
        }
        isFinished=false;
        setVisibility(GONE);
    }

    private void showReceiveState() {
        isFinished = true;
        setVisibility(VISIBLE);
        if (timeText != null) {
            timeText.setText("立即领取");
        }
    }

    private void updateTime(long seconds) {
        if (timeText == null) {
            return;
        }
        // Zero or below switches to the claim state instead of printing 00:00:00.
        if (seconds <= 0) {
            showReceiveState();
            return;
        }
        // Splits the seconds with no day rollover: 3725 gives 01:02:05 and 90000 gives 25:00:00.
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;
        timeText.setText(String.format(Locale.getDefault(),
                "%02d:%02d:%02d",
                hour,
                minute,
                second));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_dhb;
    }

    @Override
    public void iniView() {
        super.iniView();
        timeText = findViewById(R.id.tv_hb_time);
        // Starts hidden and only appears once setDownTime runs.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if(isFinished){
                    if(null!=receiveListener){
                        receiveListener.onReceive();
                    }
                    // Resetting after the callback hides the view and clears isFinished, so a
                    // second tap does nothing until a new countdown is set.
                    reset();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    public void setDownTime(long down_time) {
        // down_time is in seconds. Calling reset first stops any running timer and hides the view
        // before the new state is chosen.
        reset();
        if (down_time <= 0) {
            showReceiveState();
            return;
        } else {
            isFinished = false;
            setVisibility(VISIBLE);
            // Shows the full time at once instead of waiting for the first tick.
            updateTime(down_time);
            // The total becomes milliseconds with a one-second interval, for example 60 becomes
            // 60000 ms ticking every 1000 ms. The display follows onSecondTick, while onTick and
            // onCancel do nothing.
            countDownTimer = new XCountNewTimer(down_time * 1000, 1000, new XCountNewTimer.TickCallback() {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onSecondTick(long seconds) {
                    updateTime(seconds);
                }

                @Override
                public void onFinish2() {
                    showReceiveState();
                }

                @Override
                public void onCancel() {

                }
            });
            countDownTimer.start();
        }
    }

    public void setOnDhbListener(DhbListener listener) {
        this.receiveListener = listener;
    }

    public interface DhbListener {
        void onReceive();
    }

    public LiveDhbView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveDhbView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

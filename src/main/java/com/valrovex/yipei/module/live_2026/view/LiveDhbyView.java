/*
 * Shows a countdown that disappears when it runs out and tells a HbyListener the time is up, with
 * no click handling. setDownTime resets any earlier timer. It then either stays hidden for a
 * non-positive time, or shows the view and starts an XCountNewTimer whose per-second ticks drive
 * updateTime. Finishing, cancelling, resetting and detaching from the window all leave the view
 * hidden.
 */
package com.valrovex.yipei.module.live_2026.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.timer.XCountNewTimer;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.Locale;

public class LiveDhbyView extends BaseXViewGroup {


    /**
     * Holds the one running timer, and reset releases it so restarted countdowns never overlap.
     */
    private XCountNewTimer countDownTimer;
    private TextView timeText;
    private HbyListener timeUpListener;

    public LiveDhbyView(@NonNull Context context) {
        super(context);
    }

    public void reset() {
        if (countDownTimer != null) {
            countDownTimer.reset();
            countDownTimer = null;
        }
        setVisibility(GONE);
    }

    private void updateTime(long seconds) {
        if (timeText == null) {
            return;
        }
        // Zero or below prints the short 00:00 form rather than the hh:mm:ss form used for
        // positive values.
        if (seconds <= 0) {
            timeText.setText("00:00");
            return;
        }
        // No day rollover applies: 7261 seconds gives 02:01:01.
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
        return R.layout.view_live_dhby;
    }

    @Override
    public void iniView() {
        super.iniView();
        timeText = findViewById(R.id.tv_hby_time);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    public void setDownTime(long down_time) {
        reset();
        if (down_time <= 0) {
            // A non-positive start time never shows the view and never starts a timer, so onTimeUp
            // is not called for it.
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            updateTime(down_time);
            // down_time is in seconds and becomes milliseconds for the timer, which ticks once per
            // second.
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
                    // The view is hidden before the listener runs, so the listener sees the
                    // countdown already gone.
                    updateTime(0);
                    setVisibility(GONE);
                    if (null != timeUpListener) {
                        timeUpListener.onTimeUp();
                    }
                }

                @Override
                public void onCancel() {
                    setVisibility(GONE);
                }
            });
            countDownTimer.start();
        }
    }

    public interface HbyListener {
        void onTimeUp();
    }

    public void setOnHbyListener(HbyListener listener) {
        this.timeUpListener = listener;
    }

    public LiveDhbyView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveDhbyView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

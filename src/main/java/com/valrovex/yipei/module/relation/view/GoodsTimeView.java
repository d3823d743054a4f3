/*
 * Shows a countdown split into day, hour, minute and second text views inflated from
 * view_item_time. iniView must run before startCountdown, because it looks up the four text views
 * that every update writes to. startCountdown cancels any running timer, shows the remaining time
 * at once, then runs a CountDownTimer that refreshes the views each second and reports code 101 to
 * the listener when it ends. Detaching from the window cancels the timer.
 */
package com.valrovex.yipei.module.relation.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.Arrays;
import java.util.List;

public class GoodsTimeView extends BaseXViewGroup {

    private TextView dayView, hourView, minuteView, secondView;
    private CountDownTimer timer;

    public GoodsTimeView(@NonNull Context context) {
        super(context);
    }

    public GoodsTimeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTimeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_item_time;
    }

    // Counts down from current to end, showing days, hours, minutes and seconds
    public void startCountdown(long current, long end) {
        // Only one timer runs per view; a repeat call stops the old countdown before starting the
        // new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        long cu = end - current;
        String cu_time = DateUtil.formatDuration(cu);

        // The formatted duration has to split into at least four comma-separated fields in day,
        // hour, minute, second order, or get throws IndexOutOfBoundsException.
        List<String> strs = Arrays.asList(cu_time.split(","));
        dayView.setText(strs.get(0));
        hourView.setText(strs.get(1));
        minuteView.setText(strs.get(2));
        secondView.setText(strs.get(3));

        (timer = new CountDownTimer(cu - 1000, 1000) {
            @Override
            public void onFinish() {
                // Code 101 tells the listener from getListener() that the countdown reached its
                // end.
                getListener().onViewChange(101);
                timer.cancel();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                String cu_time = DateUtil.formatDuration(millisUntilFinished);
                List<String> strs = Arrays.asList(cu_time.split(","));
                dayView.setText(strs.get(0));
                hourView.setText(strs.get(1));
                minuteView.setText(strs.get(2));
                secondView.setText(strs.get(3));
            }
        }).start();
    }

    @Override
    public void iniView() {
        super.iniView();
        dayView = findViewBy(R.id.view_time_day);
        hourView = findViewBy(R.id.view_time_hour);
        minuteView = findViewBy(R.id.view_time_minute);
        secondView = findViewBy(R.id.view_time_second);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks once the view leaves the window, so no further text updates or finish
        // callback come from this timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

/*
 * Countdown display that shows hours, minutes and seconds left until an end time, which is set as
 * a number of seconds from now. setStartTime computes endTime and starts a CountdownTimer that
 * ticks every second over a four-hour window. Each tick recomputes the remaining seconds from the
 * current time, not from the timer's millisUntilFinished. When two seconds or fewer are left, tick
 * cancels the timer, shows 00:00:00 and sends event 100 to the listener. Detaching cancels the
 * timer, and reattaching starts it again if one was created.
 */
package com.valrovex.yipei.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import timer.CountdownTimer;

public class ZonePtTimeView extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_time;
    }

    public ZonePtTimeView(@NonNull Context context) {
        super(context);
    }

    public ZonePtTimeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtTimeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Filled in iniView from view_zoom_time; show writes to all three, so it relies on iniView
     * having run.
     */
    private TextView hourView,minView,secView;
    private CountdownTimer countdownTimer;
    /**
     * Absolute end time on the DateUtil.getCurrentTime clock; stays 0 until setStartTime is
     * called.
     */
    private long endTime = 0L;


    @Override
    public void iniView() {
        super.iniView();
        hourView = findViewById(R.id.tv_hour);
        minView = findViewById(R.id.tv_min);
        secView = findViewById(R.id.tv_secd);
    }

    private void tick(){
        // Remaining whole seconds, e.g. an endTime 90,500 ms ahead of now gives 90.
        long timer = (endTime - DateUtil.getCurrentTime())/1000;
        // The countdown ends early: at 3 seconds left it shows 00:00:03, and at 2 it cancels and
        // reports 100.
        if(timer > 2){
            show(timer);
        }else{
            // countdownTimer is not null here, because tick only runs from that timer's own
            // listener.
            countdownTimer.cancel();
            show(-1);
            getListener().onViewChange(100);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(countdownTimer!=null){
            // Restarts with the same four-hour window and listener; endTime is not changed, so the
            // display picks up from the real remaining time after being reattached.
            countdownTimer.start(4*60*60*1000L,1000L, new CountdownTimer.CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Any exception thrown by tick is caught and dropped inside the timer
                    // callback.
                    try {
                        tick();
                    }catch (Exception ex){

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
        if(countdownTimer!=null){
            countdownTimer.cancel();
        }
    }

    public void setStartTime(long startDate){
        // The argument is taken as seconds from now: setStartTime(3600) puts endTime one hour
        // ahead of the current time.
        endTime = DateUtil.getCurrentTime()+(startDate*1000);
        if(countdownTimer==null){
            countdownTimer = new CountdownTimer();
        }
            // start is called on every call, whether the timer was just created or already
            // existed.
            countdownTimer.start(4*60*60*1000L,1000L, new CountdownTimer.CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        tick();
                    }catch (Exception ex){

                    }
                }

                @Override
                public void onFinish() {

                }
            });
    }

    /**
     * Negative input shows as zero, and days are folded into the hour field: 90061 seconds splits
     * into 1 day, 1 hour, 1 minute, 1 second and shows "25", "01", "01".
     */
    public void show(long second){
        second =second<0?0:second;

        long day = second/24/60/60;
        second -= day*24*60*60;
        long hour = second/60/60;
        second -= hour*60*60;
        long min = second/60;
        second-= min*60;
        long secds = second;

        hourView.setText(getShow(hour+day*24));
        minView.setText(getShow(min));
        secView.setText(getShow(secds));
    }

    /**
     * Pads values below 10 to two digits, so 7 gives "07" while 123 stays "123".
     */
    private String getShow(long number){
        if(number<10){
            return "0"+number;
        }
        return ""+number;
    }

}

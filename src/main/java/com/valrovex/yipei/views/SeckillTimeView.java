/*
 * Shows a countdown given in seconds as hours, minutes and seconds, with whole days folded into
 * the hour field.
 */
package com.valrovex.yipei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.yipei.R;

public class SeckillTimeView extends LinearLayout {

    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;

    public SeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //load xml layout
        inflate(context, R.layout.layout_view_seckill_time, this);

        // The layout must be inflated first so that the three TextViews can be found.
        bindViews();
    }

    private String format(long value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return "" + value;
        }
    }

    private void bindViews() {
        hourView = findViewById(R.id.tv_hour);
        minuteView = findViewById(R.id.tv_min);
        secondView = findViewById(R.id.tv_secd);
    }

    public void updateCountdown(long cd) {
        // Negative input is clamped, so an expired countdown shows 00, 00 and 00.
        if (cd < 0) {
            cd = 0;
        }

        long day = cd / (24 * 60 * 60);
        cd %= (24 * 60 * 60);
        long hour = cd / (60 * 60);
        cd %= (60 * 60);
        long minute = cd / 60;
        cd %= 60;
        long second = cd;

        // For example, 100000 s gives 1 day, 3 h, 46 min and 40 s, which is shown as 27, 46 and
        // 40. format pads values under 10 with a leading zero.
        hourView.setText(format(day * 24 + hour));
        minuteView.setText(format(minute));
        secondView.setText(format(second));
    }
}

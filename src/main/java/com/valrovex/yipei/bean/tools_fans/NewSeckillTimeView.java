/*
 * Countdown view that inflates a layout with hour, minute and second text views and fills them
 * from a count of remaining seconds. iniView must find the three views before show is called,
 * because show writes to them directly.
 */
package com.valrovex.yipei.bean.tools_fans;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 自定义秒杀倒计时
 *
 */
public class NewSeckillTimeView extends BaseXViewGroup {

    private TextView tvHour;
    private TextView tvMin;
    private TextView tvSecd;

    public NewSeckillTimeView(@NonNull Context context) {
        super(context);
    }

    public NewSeckillTimeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewSeckillTimeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewSeckillTimeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_view_seckill_time_new;
    }

    /**
     * Pads to two digits: 7 gives "07" and 42 gives "42"; values of 100 or more, such as 120, keep
     * all their digits.
     */
    private String getShow(long time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }

    @Override
    public void iniView() {
        super.iniView();

        tvHour = findViewById(R.id.tv_hour);
        tvMin = findViewById(R.id.tv_min);
        tvSecd = findViewById(R.id.tv_secd);
    }

    /**
     * 秒转时分秒
     *
     * @param second 剩余秒数，小于0按0处理
     */
    public void show(long second) {
        if (second < 0) {
            second = 0;
        }
        // Example: 90061 s gives day 1 and rest 3661, so h 1, d 1 and s 1; the hour field shows 25
        // because each whole day is added as 24 hours.
        long day = second / 86400;
        long dayRest = second % 86400;
        long h = dayRest / 3600;
        long hourRest = dayRest % 3600;
        long d = hourRest / 60;
        long s = hourRest % 60;

        // 天数折算进小时显示
        tvHour.setText(getShow(h + day * 24));
        tvMin.setText(getShow(d));
        tvSecd.setText(getShow(s));
    }
}

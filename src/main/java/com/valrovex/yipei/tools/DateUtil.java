/*
 * Date and time helpers built on SimpleDateFormat, with a fresh formatter per call in the default
 * locale and time zone. They convert between patterns, format millisecond and second timestamps,
 * and parse with a fallback to the current time. They also split a duration into day, hour, minute
 * and second fields, check a date against a 240-day limit or against today, and open a
 * year-month-day picker spanning ten years either side of now.
 */
package com.valrovex.yipei.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.date.DateViewCallback;
import app.picker.DatePickerBuilder;

import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static String convertDateFormat(String dateStr, String fromFormat, String toFormat) {
        DateFormat fromFormatter = new SimpleDateFormat(fromFormat);
        Date date = null;
        try {
            date = fromFormatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat toFormatter = new SimpleDateFormat(toFormat);
        return toFormatter.format(date);
    }

    /**
     * @param time 毫秒值
     * @return 将毫秒值转化为 "天,时,分,秒," 格式的字符串
     */
    public static String formatDuration(long time) {
        // Integer division floors each field. For example, 90061000 ms gives 90061 s, 1501 min and
        // 25 h, so the result is "1,1,1,1," with a trailing comma.
        long day = time / 1000 / 60 / 60 / 24;
        long h = time / 1000 / 60 / 60 % 24;
        long m = time / 1000 / 60 % 60;
        long s = time / 1000 % 60;
        return day + "," + h + "," + m + "," + s + ",";
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String formatSeconds(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input counts seconds, so it is widened to milliseconds with a long multiply: 1
        // becomes 1000 ms.
        return sdf.format(new Date(seconds * 1000l));
    }

    public static String formatSecondsString(String secondsStr) {
        try {
            // Text that is not a whole number is returned unchanged. A null fails parsing and
            // comes back as the string "null".
            return formatSeconds(Long.parseLong(secondsStr));
        } catch (Exception e) {

        }
        return secondsStr + "";
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String formatMillis(long millis, String format) {
        Date date = new Date(millis);
        return formatDate(date, format);
    }

    public static Date parseDate(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Starting from new Date() makes an unparseable string yield the current moment instead of
        // null. parseDateToMillis below follows the same rule.
        Date date = new Date();
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long parseDateToMillis(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static void showDatePicker(final Context context, final ViewChangeListener listener) {
        showDatePickerRange(context, false, listener);
    }

    public static void showDatePickerRange(final Context context, boolean isCyclic, final ViewChangeListener listener) {
        // The range runs from ten years before now to ten years after, with the initial selection
        // at now. setType shows only the year, month and day wheels.
        Calendar startTime = Calendar.getInstance();
        startTime.add(Calendar.YEAR, -10);
        Calendar endTime = Calendar.getInstance();
        endTime.add(Calendar.YEAR, 10);
        new DatePickerBuilder(context, new DateViewCallback() {
            @Override
            public void onDateView(Date date, View v) {
                // The listener gets the fixed code 100, the picked Date and its "yyyy-MM-dd" text.
                listener.onViewChange(100, date, formatDate(date, "yyyy-MM-dd"));
            }
        })
                .setDate(Calendar.getInstance())
                .setRangeDate(startTime, endTime)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setFillBorder(false)
                .setBackgroundColor(0xFFF5F5F5)
                .setScrollEnabled(false)
                .setCyclic(isCyclic)//循环滚动
                .build().show();
    }

    /**
     * 校验时间是否是240天以内
     *
     * @param time 时间字符串
     * @return 是否是240天内
     */
    public static boolean isWithin240Days(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 240*24*60*60 is 20,736,000, which fits in an int. The trailing 1000L makes the final
            // multiply long: 20,736,000,000 ms.
            long period = 240 * 24 * 60 * 60 * 1000L;
            long selectTime = df.parse(time).getTime();
            // True for any parsed date earlier than 240 days from now, past dates included. Empty
            // input and parse failures return false.
            return selectTime < System.currentTimeMillis() + period;

        } catch (Exception e) {
        }
        return false;
    }

    private static boolean isSameFormattedDay(final Date instant, String format) {
        final SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Compares formatted text, so with "yyyy-MM-dd" two instants match when they fall on the
        // same calendar day in the default time zone.
        return sdf.format(instant).equals(sdf.format(new Date()));
    }

    public static boolean isToday(final Date instant) {
        return isSameFormattedDay(instant, "yyyy-MM-dd");
    }
}

// Stand-in for Android-PickerView 4.1.x: lets the user pick a date (and a time of day when the
// type asks for hours or minutes) with the platform dialogs, then reports it to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.date = date;
        this.type = type;
    }

    public void show() {
        new DatePickerDialog(context, (picker, year, month, day) -> {
            date.set(year, month, day);
            if (type[3] || type[4]) {
                new TimePickerDialog(context, (timePicker, hour, minute) -> {
                    date.set(Calendar.HOUR_OF_DAY, hour);
                    date.set(Calendar.MINUTE, minute);
                    report();
                }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true).show();
            } else {
                report();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void report() {
        if (listener != null) {
            // This stub always passes a null view, where the library passes the view that was
            // clicked.
            listener.onTimeSelect(date.getTime(), null);
        }
    }
}

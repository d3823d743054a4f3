package app.picker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.DatePicker;

import java.util.Calendar;

import app.date.DateViewCallback;

/**
 * Builds a date picker on the platform DatePickerDialog: it starts at setDate, is limited to
 * setRangeDate and hands the chosen day to the callback. Only year, month and day are picked;
 * the wheel-style options (labels, cyclic wheels, border, scroll) have no platform equivalent
 * and change nothing.
 */
public class DatePickerBuilder {
    private final Context context;
    private final DateViewCallback callback;
    /**
     * Defaults to the moment the builder is made, so the dialog opens on today.
     */
    private Calendar date = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private Integer backgroundColor;

    public DatePickerBuilder(Context context, DateViewCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public DatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public DatePickerBuilder setRangeDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** Which of year, month, day, hour, minute, second to pick; only the date is supported. */
    public DatePickerBuilder setType(boolean[] type) {
        return this;
    }

    public DatePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public DatePickerBuilder setFillBorder(boolean fill) {
        return this;
    }

    public DatePickerBuilder setScrollEnabled(boolean enabled) {
        return this;
    }

    public DatePickerBuilder setCyclic(boolean cyclic) {
        return this;
    }

    public DatePickerBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public DatePickerDialog build() {
        // month is zero-based in both DatePicker and Calendar (0 is January), so it is passed on
        // unchanged.
        DatePickerDialog dialog = new DatePickerDialog(context, (DatePicker view, int year, int month, int day) -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes the time fields, so the reported Date is the start of the picked day
            // in the local time zone.
            picked.clear();
            picked.set(year, month, day);
            callback.onDateView(picked.getTime(), view);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Each bound is optional; with neither set, any date can be picked.
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        // getWindow() can be null before the dialog is shown; the colour is skipped then.
        if (backgroundColor != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        return dialog;
    }
}

// Stand-in for Android-PickerView 4.1.x: collects the options of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();
    private boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The date and time the picker opens at. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** Which of year, month, day, hour, minute, second can be picked. */
    public TimePickerBuilder setType(boolean[] type) {
        // Only this stub rejects a type array whose length is not six; the library's builder
        // stores it unchecked.
        if (type == null || type.length != 6) {
            throw new IllegalArgumentException("type must have 6 elements");
        }
        this.type = type;
        return this;
    }

    /** Unit labels of the wheels; the platform dialogs used here show their own. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours,
            String minutes, String seconds) {
        return this;
    }

    /** Label placement of the wheels; the platform dialogs used here place their own. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    /** Whether the picker floats as a dialog; the platform dialogs used here always do. */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, (Calendar) date.clone(), type.clone());
    }
}

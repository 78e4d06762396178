// Stand-in for WheelPicker's DatePicker dialog: the platform date picker, 1900-01-01 up to today.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

import java.util.Calendar;

public class DatePicker extends DatePickerDialog {

    private OnDatePickedListener listener;

    /**
     * Opens the platform's calendar dialog rather than WheelPicker's wheel dialog, with the
     * 1900-to-today range fixed.
     */
    public DatePicker(Activity activity) {
        super(activity);
        Calendar start = Calendar.getInstance();
        start.set(1900, Calendar.JANUARY, 1);
        getDatePicker().setMinDate(start.getTimeInMillis());
        getDatePicker().setMaxDate(System.currentTimeMillis());
        setOnDateSetListener((view, year, month, day) -> {
            if (listener != null) {
                listener.onDatePicked(year, month + 1, day);
            }
        });
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }
}

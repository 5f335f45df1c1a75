/*
 * Turns a date picked in a DatePickerDialog into an epoch-millisecond expiry on AddDataDialog and
 * shows it.
 */
package app.resume;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import helpers.DateCalendarUtils;

import java.util.Calendar;

/**
 * Sets AddDataDialog's expiry to the end of the picked day.
 */
public final class DateSelectedListener implements DatePickerDialog.OnDateSetListener {
    public final AddDataDialog dialog;

    public DateSelectedListener(AddDataDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set keeps the current time of day. endOfDay then moves the time to the end of
        // the picked day.
        calendar.set(year, month, dayOfMonth);
        long time = DateCalendarUtils.Companion.endOfDay(calendar.getTime()).getTime();
        dialog.expiredTime = time;
        dialog.showExpiry(time);
    }
}

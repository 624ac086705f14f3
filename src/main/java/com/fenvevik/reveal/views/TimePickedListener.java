/*
 * Completes the date-then-time edit begun by DatePickedListener. It merges the stored date with
 * the picked hour and minute into the event time. If the result is later than now, it alerts and
 * restores the original time; otherwise it refreshes the main and secondary date/time labels.
 */
package com.fenvevik.reveal.views;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import org.joda.time.DateTime;

/**
 * Ensures user cannot pick a future time/date.
 */
class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    final DatePickedListener datePicked;

    TimePickedListener(DatePickedListener datePicked) {
        super();
        this.datePicked = datePicked;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        EventView eventView = datePicked.eventView;
        // Applies the date from DatePickedListener first, then the hour and minute, so the seconds
        // of the old time carry over.
        eventView.eventDateTime = eventView.eventDateTime.withDate(datePicked.eventView.selectedDate);
        eventView.eventDateTime = eventView.eventDateTime.withHourOfDay(hour).
            withMinuteOfHour(minute);

        // For example, picking 23:00 today at 18:00 lands in the future, so the alert shows and
        // nothing on screen changes.
        if (eventView.eventDateTime.isAfter(DateTime.now())) {
            eventView.showFutureTimeAlert();
            // Reverting to the pre-edit value keeps a future time from ever being stored.
            datePicked.eventView.eventDateTime = datePicked.originalDateTime;
        } else {
            String dateTimeForSync = eventView.getFormattedDateTime();
            eventView.mDateTimeTextView.setText(dateTimeForSync);
            eventView.updateSecondaryDateTime(dateTimeForSync);
        }
    }
}

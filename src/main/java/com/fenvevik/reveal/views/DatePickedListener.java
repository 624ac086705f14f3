/*
 * After a date is chosen, stores it on the event view and opens a time picker pre-filled with the
 * event's current hour and minute. The chained TimePickedListener reads back this listener's view
 * and the original date-time to finish or undo the edit.
 */
package com.fenvevik.reveal.views;

import com.fenvevik.reveal.utils.DialogUtils;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Opens the time picker once a date has been selected.
 */
class DatePickedListener extends DialogUtils.DateDialogListener {
    final EventView eventView;

    /**
     * Kept unchanged so TimePickedListener can restore the event's time if the combined pick lands
     * in the future.
     */
    final DateTime originalDateTime;

    DatePickedListener(EventView eventView, DateTime originalDateTime) {
        super();
        this.eventView = eventView;
        this.originalDateTime = originalDateTime;
    }

    @Override
    public void onDateSelected(LocalDate dateTime) {
        // Must be set before the time picker opens, because TimePickedListener applies this date
        // before the chosen hour and minute.
        this.eventView.selectedDate = dateTime;
        eventView.timeDialog = DialogUtils.showTimePickerDialog(eventView.getContext(),
            eventView.eventDateTime.getHourOfDay(),
            eventView.eventDateTime.getMinuteOfHour(),
            new TimePickedListener(this));
    }
}

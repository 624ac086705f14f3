/*
 * Holds one immutable A1c result together with its average glucose and the date span it covers;
 * getDateRangeText renders that span with the platform's locale-aware date-range formatting.
 */
package com.fenvevik.reveal.models;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.DateTime;

/**
 * One A1c result with the average glucose it stands for, over the readings from startDate to date.
 */
public class A1cReading {

    private final float value;
    private final float average;
    private final DateTime startDate;
    private final DateTime date;

    public A1cReading(float value, float average, DateTime startDate, DateTime date) {
        this.value = value;
        this.average = average;
        this.startDate = startDate;
        this.date = date;
    }

    public float getValue() {
        return value;
    }

    public float getAverage() {
        return average;
    }

    public DateTime getDate() {
        return date;
    }

    public String getDateRangeText(Context context) {
        // Shows the date and year with an abbreviated month and no time of day. Both startDate and
        // date must be non-null, and their millisecond values bound the range.
        return DateUtils.formatDateRange(context, startDate.getMillis(), date.getMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    }
}

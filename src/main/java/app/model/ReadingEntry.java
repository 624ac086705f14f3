/*
 * Holds a reading's timestamp, value, label and threshold. It formats a 90-day date range ending
 * the day before its date, and the word joining the two dates depends on the user's country.
 */
package app.model;

import android.content.Context;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.utils.DateTimeUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ReadingEntry {
    private long timestamp;
    private float value;
    private String label;
    private float threshold;

    public float getThreshold() {
        return threshold;
    }

    public String buildDateRangeLabel(Context context, LocalizationService localizationService) {
        DateTime dateTime = getDateTime();
        // The window starts 90 days back and ends one day back, both measured from getDateTime
        // rather than from now.
        DateTime minUsingFactor = dateTime.minusDays(90);
        DateTime yesterday = dateTime.minusDays(1);

        String template;
        // "JP" users get the unit_last string before the end date, and every other country gets
        // unit_to. In both cases the end date is formatted as "MMM d, yyyy" through
        // formatDateOrRelative.
        if(localizationService.getUserCountry().equals("JP")) {
            template = context.getString(R.string.unit_last) + DateTimeUtils.formatDateOrRelative(context, yesterday, "MMM d, yyyy", false);
        } else {
            template = context.getString(R.string.unit_to) + DateTimeUtils.formatDateOrRelative(context, yesterday, "MMM d, yyyy", false);
        }
        // The year is only repeated on the start date when the range spans two years
        return DateTimeUtils.formatDateInLocale(yesterday.getYear() == minUsingFactor.getYear() ? "MMM d" : "MMM d, yyyy", minUsingFactor.toDate()) + template;
    }

    public String getLabel() {
        return label;
    }

    public int getAgeInDays() {
        // The current time is passed first and the stored timestamp second; the result depends on
        // how daysBetween orders its arguments.
        return DateTimeUtils.daysBetween(DateTime.now().getMillis(), timestamp);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public DateTime getDateTime() {
        // Reads the stored millis as a UTC date-time and hands it to toMillisOfDateTime, then
        // wraps the resulting millis in the default zone.
        return new DateTime(DateTimeUtils.toMillisOfDateTime(new DateTime(this.timestamp, DateTimeZone.UTC)));
    }

    public float getValue() {
        return value;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(float value) {
        this.value = value;
    }
}

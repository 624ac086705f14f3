/*
 * Pins down the date helpers and the reading classifier with fixed instants. It covers
 * quarter-hour rounding in the device's zone, signed time-of-day gaps that wrap at midnight, and
 * day counts and day starts in UTC. It also covers relative labels built from the platform time
 * format, and range status at and just beyond each limit. The local helper builds its instants in
 * the default zone, so the rounding checks hold whatever zone the JVM runs in.
 */
package com.fenvevik.reveal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.model.Measurement;
import com.fenvevik.reveal.R;
import java.util.TimeZone;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateAndRangeRulesTest {

    /**
     * Time-of-day values are written as millisecond multiples of these: 3,600,000 ms in an hour
     * and 60,000 in a minute.
     */
    private static final long HOUR = 3_600_000L;
    private static final long MINUTE = 60_000L;

    /**
     * Builds an instant in March in the JVM's default zone, the zone in which the rounding is
     * checked.
     */
    private static long local(int day, int hour, int minute, int second) {
        return new DateTime(2024, 3, day, hour, minute, second, DateTimeZone.forTimeZone(TimeZone.getDefault())).getMillis();
    }

    @Test
    public void roundsToQuarterHours() {
        // 10:37:20 lies between :30 and :45, so rounding up gives 10:45 and rounding down gives
        // 10:30.
        assertEquals(local(5, 10, 45, 0), DateTimeUtils.roundToQuarterHour(local(5, 10, 37, 20), true));
        assertEquals(local(5, 10, 30, 0), DateTimeUtils.roundToQuarterHour(local(5, 10, 37, 20), false));
        // Rounding up past :45 carries into the next hour; a minute on a quarter only loses seconds.
        assertEquals(local(5, 11, 0, 0), DateTimeUtils.roundToQuarterHour(local(5, 10, 50, 0), true));
        assertEquals(local(5, 10, 30, 0), DateTimeUtils.roundToQuarterHour(local(5, 10, 30, 40), true));
    }

    @Test
    public void timeOfDayGapsWrapAroundMidnight() {
        // The gap is signed, end minus start, when the two times are within twelve hours of each
        // other.
        assertEquals(2 * HOUR, DateTimeUtils.getDeltaTimeOfDay(9 * HOUR, 11 * HOUR));
        assertEquals(-2 * HOUR, DateTimeUtils.getDeltaTimeOfDay(11 * HOUR, 9 * HOUR));
        // From 23:00 to 01:00 is +2 hours across midnight, not -22; the reverse direction is -2.
        assertEquals(2 * HOUR, DateTimeUtils.getDeltaTimeOfDay(23 * HOUR, HOUR));
        assertEquals(-2 * HOUR, DateTimeUtils.getDeltaTimeOfDay(HOUR, 23 * HOUR));
        // Exactly twelve hours apart comes out as +12 hours, not -12.
        assertEquals(12 * HOUR, DateTimeUtils.getDeltaTimeOfDay(0, 12 * HOUR));
    }

    @Test
    public void daysAndTimeOfDayAreCountedInUtc() {
        long day1Late = new DateTime(2024, 3, 1, 23, 59, DateTimeZone.UTC).getMillis();
        long day3Early = new DateTime(2024, 3, 3, 0, 1, DateTimeZone.UTC).getMillis();
        // 23:59 on the 1st to 00:01 on the 3rd is 24 hours and 2 minutes apart, yet counts as 2
        // days, so days are counted by UTC date. The later instant goes first for a positive
        // result.
        assertEquals(2, DateTimeUtils.daysBetween(day3Early, day1Late));
        assertEquals(-2, DateTimeUtils.daysBetween(day1Late, day3Early));
        assertEquals(new DateTime(2024, 3, 1, 0, 0, DateTimeZone.UTC).getMillis(), DateTimeUtils.getStartOfDayMillis(day1Late));
        // The 500 ms are dropped, so the time of day comes back without its sub-second part.
        assertEquals(23 * HOUR + 59 * MINUTE, DateTimeUtils.getTimeOfDayMillis(day1Late + 500));
    }

    @Test
    public void relativeDatesNameTodayAndYesterday() {
        Context context = ApplicationProvider.getApplicationContext();
        // Fixed at 09:30 today, so the expected time string is stable and the instant falls on
        // today's local date.
        DateTime today = DateTime.now().withTime(9, 30, 0, 0);
        // Expected times use the context's platform time format, so they match whatever 12- or
        // 24-hour setting the test environment gives.
        String time = android.text.format.DateFormat.getTimeFormat(context).format(today.toDate());
        String yesterday = context.getString(R.string.date_yesterday);

        assertEquals(context.getString(R.string.date_today) + ", " + time, DateTimeUtils.formatRelativeDateAndTime(context, today, "yyyy-MM-dd"));
        assertEquals(yesterday + ", " + time, DateTimeUtils.formatRelativeDateAndTime(context, today.minusDays(1), "yyyy-MM-dd"));
        // The chat's form leaves "Today" out; older days show the date in the given pattern.
        assertEquals(time, DateTimeUtils.formatDateAndTimeRelative(context, today, "yyyy-MM-dd"));
        assertEquals(yesterday + ", " + time, DateTimeUtils.formatDateAndTimeRelative(context, today.minusDays(1), "yyyy-MM-dd"));
        // Three days back, the label starts with the date in the given pattern; only that prefix
        // is checked.
        assertTrue(DateTimeUtils.formatDateAndTimeRelative(context, today.minusDays(3), "yyyy-MM-dd")
                .startsWith(today.minusDays(3).toString("yyyy-MM-dd") + ", "));
    }

    @Test
    public void classifiesReadingsAgainstTheRange() {
        // A zero reading is reported as no value. The arguments are the reading, then the high
        // limit, then the low limit.
        assertEquals(Measurement.RangeStatus.NO_VALUE, Measurement.classify(0f, 180f, 70f));
        // Both limits are inclusive: 180 and 70 are in range, while 0.1 beyond either side is high
        // or low.
        assertEquals(Measurement.RangeStatus.IN_RANGE, Measurement.classify(180f, 180f, 70f));
        assertEquals(Measurement.RangeStatus.IN_RANGE, Measurement.classify(70f, 180f, 70f));
        assertEquals(Measurement.RangeStatus.HIGH, Measurement.classify(180.1f, 180f, 70f));
        assertEquals(Measurement.RangeStatus.LOW, Measurement.classify(69.9f, 180f, 70f));
    }
}

/*
 * Turns epoch milliseconds and Joda DateTime values into display strings, parses date text back
 * into LocalDate, and does day and time-of-day arithmetic. Many formatters first compare the
 * value's calendar day with today and yesterday in the default zone, print the localized Today or
 * Yesterday string on a match, and otherwise build a pattern for the system locale, sometimes
 * followed by ", " and a time. In most methods taking a localtime flag, false switches the
 * formatter to UTC, so values whose UTC fields hold the wanted wall clock print those fields.
 * Apart from the TIME_ZONE constant the class holds no state; each call builds fresh formatters,
 * so output follows the locale, 24-hour and date-format settings at call time.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.UtcCalendar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Convenience functions for date/time manipulation.
 */
public class DateTimeUtils {

    /** Zone in which minutes since midnight, kept as epoch milliseconds, read as a clock time. */
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("UTC");

    /**
     * Produces "Today, <time>", "Yesterday, <time>" or "<date>, <time>"; the time part always
     * comes from the system time format, so it follows the device's 12 or 24 hour setting.
     */
    public static String formatRelativeDateAndTime(Context context, DateTime time, String format) {
        StringBuilder builder = new StringBuilder();
        Date date = time.toDate();
        java.text.DateFormat timeFormatter = android.text.format.DateFormat.getTimeFormat(context);
        DateTime yesterday = DateTime.now().withTimeAtStartOfDay().minusDays(1);
        LocalDate dateValue = time.withTimeAtStartOfDay().toLocalDate();

        // Compares the date in time's own zone with today in the default zone, so a DateTime in
        // another zone can match a different day than its instant suggests.
        if (time.toLocalDate().equals(LocalDate.now())) {
            String todayString = context.getString(R.string.date_today);
            builder.append(todayString);
        } else if (dateValue.equals(yesterday.toLocalDate())) {
            builder.append(context.getString(R.string.date_yesterday));
        } else {
            // A null format throws here; an empty format means use the device's date-format
            // setting instead.
            if (format.equals("")) {
                format = Settings.System.getString(context.getApplicationContext().getContentResolver(), Settings.System.DATE_FORMAT);
            }
            // The setting can be null or empty, in which case the locale's medium date format is
            // used.
            java.text.DateFormat sdf = TextUtils.isEmpty(format) ? android.text.format.DateFormat.getMediumDateFormat(context.getApplicationContext())
                    : new SimpleDateFormat(format, DateTimeUtils.getSystemLocale());
            builder.append(sdf.format(date));
        }
        builder.append(", ").append(timeFormatter.format(date));

        return builder.toString();
    }

    /**
     * Uses the same day tests as formatRelativeDateAndTime, but today shows only the time with no
     * label.
     */
    public static String formatDateAndTimeRelative(Context context, DateTime time, String format) {
        StringBuilder builder = new StringBuilder();
        Date date = time.toDate();
        java.text.DateFormat timeFormatter = android.text.format.DateFormat.getTimeFormat(context);
        DateTime yesterday = DateTime.now().withTimeAtStartOfDay().minusDays(1);
        LocalDate dateValue = time.withTimeAtStartOfDay().toLocalDate();

        if (time.toLocalDate().equals(LocalDate.now())) {
            builder.append(timeFormatter.format(date));
        } else if (dateValue.equals(yesterday.toLocalDate())) {
            builder.append(context.getString(R.string.date_yesterday));
            builder.append(", ");
            builder.append(timeFormatter.format(date));
        } else {
            if (format.equals("")) {
                format = Settings.System.getString(context.getApplicationContext().getContentResolver(), Settings.System.DATE_FORMAT);
            }
            java.text.DateFormat sdf = TextUtils.isEmpty(format) ? android.text.format.DateFormat.getMediumDateFormat(context.getApplicationContext())
                    : new SimpleDateFormat(format, Locale.getDefault());
            builder.append(sdf.format(date));
            builder.append(", ");
            builder.append(timeFormatter.format(date));
        }

        return builder.toString();
    }

    /**
     * Zeroes hour, minute, second and millisecond in the UtcCalendar's zone, so any moment of a
     * day maps to that day's first millisecond; daysBetween relies on this.
     */
    public static long getStartOfDayMillis(long dateMillis) {
        Calendar cal = new UtcCalendar(dateMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Prints Today or Yesterday unless isDisplayAbsoluteTime is set, otherwise the date alone; no
     * time is appended.
     */
    public static String formatBestDateTimePattern(Context context, DateTime time, String pattern, boolean localtime, boolean isDisplayAbsoluteTime) {
        StringBuilder builder = new StringBuilder();

        DateTime now = DateTime.now().withTimeAtStartOfDay();
        DateTime yesterday = now.minusDays(1);
        LocalDate dateValue = time.withTimeAtStartOfDay().toLocalDate();

        if (dateValue.equals(now.toLocalDate()) && !isDisplayAbsoluteTime) {
            builder.append(context.getString(R.string.date_today));
        } else if (dateValue.equals(yesterday.toLocalDate()) && !isDisplayAbsoluteTime) {
            builder.append(context.getString(R.string.date_yesterday));
        } else {
            // pattern is a skeleton; getBestDateTimePattern reorders and punctuates it for the
            // locale, so the same skeleton can put the day first in one locale and the month first
            // in another.
            java.text.DateFormat dateFormat = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern), Locale.getDefault());
            if (!localtime) {
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            builder.append(dateFormat.format(time.toDate()));
        }

        return builder.toString();
    }

    /**
     * Always day, month, four-digit year separated by slashes in the default zone, whatever the
     * locale's usual order.
     */
    public static String formatSlashDate(long dateMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(dateMillis);
        return new SimpleDateFormat("dd/MM/yyyy", getSystemLocale()).format(calendar.getTime());
    }

    /**
     * Applies the date and time of dateTime to the current moment in the default zone.
     *
     * @param dateTime a local time
     * @return the resulting time in milliseconds
     */
    public static long toMillisOfDateTime(DateTime dateTime) {
        // The date and time fully overwrite now's fields, so now only supplies the default zone;
        // when dateTime is already in that zone the result equals its own millis.
        return DateTime.now().withDate(dateTime.toLocalDate()).withTime(dateTime.toLocalTime()).getMillis();
    }

    public static LocalDate parseYyyyMmDd (String date) {
        // Expects exactly the eight-digit year-month-day form, as formatCompactDate and
        // removeDashes produce; other text makes Joda throw IllegalArgumentException.
        return DateTimeFormat.forPattern("yyyyMMdd").parseLocalDate(date);
    }

    /**
     * With a valid day part returns "Today, <label>", "Yesterday, <label>" or "<short month day>,
     * <label>"; an unknown day part gives "<weekday or relative>, <short month day>" instead.
     */
    public static String formatDateWithDayPart(long dateVal, int dayPartValue, @NonNull Context context) {
        String timeOfDay = getDayPartLabel(dayPartValue, context);
        DateTime yesterday = DateTime.now().withTimeAtStartOfDay().minusDays(1);

        if (timeOfDay != null) {
            String timeSuffix = ", " + timeOfDay;
            // dateVal is read as a date in the default zone.
            if (new LocalDate(dateVal).equals(LocalDate.now())) {
                return context.getString(R.string.date_today) + timeSuffix;
            }
            if (new LocalDate(dateVal).equals(yesterday.toLocalDate())) {
                return context.getString(R.string.date_yesterday) + timeSuffix;
            }
            return formatShortMonthDay(dateVal) + timeSuffix;
        }

        // For example dayPartValue 7 gets null from getDayPartLabel and lands here, producing the
        // weekday name or Today/Yesterday followed by the short month and day.
        return getWeekdayOrRelativeName(dateVal, context) + ", " + formatShortMonthDay(dateVal);
    }

    public static String formatShortDate(long timestamp, boolean localtime) {
        StringBuilder builder = new StringBuilder();
        // "MM/dd/yyyy" is a skeleton, so the locale may reorder it to day-first; the Calendar only
        // carries the timestamp to the formatter.
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), "MM/dd/yyyy");
        java.text.DateFormat dateFormat = new SimpleDateFormat(pattern, DateTimeUtils.getSystemLocale());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        if (!localtime) {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        builder.append(dateFormat.format(calendar.getTime()));
        return builder.toString();
    }

    /**
     * Maps day parts 0 to 4 onto localized labels; any other value returns null, which
     * formatDateWithDayPart uses to pick its other layout.
     */
    private static String getDayPartLabel(int dayPartValue, @NonNull Context context) {
        switch(dayPartValue) {
            case 0:
                return context.getString(R.string.DAYPART_BREAKFAST);
            case 1:
                return context.getString(R.string.DAYPART_LUNCH);
            case 2:
                return context.getString(R.string.DAYPART_DINNER);
            case 3:
                return context.getString(R.string.DAYPART_BEDTIME);
            case 4:
                return context.getString(R.string.DAYPART_OTHER);
        }

        return null;
    }

    /**
     * Prints "<weekday>, <date>, <time>" with every field read in UTC; the caller's two formatters
     * are set to UTC here and stay that way after the call.
     */
    public static String formatWeekdayDateTime(DateTime time, java.text.DateFormat dateFormat, java.text.DateFormat timeFormat) {
        StringBuilder builder = new StringBuilder();

        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE, ", DateTimeUtils.getSystemLocale());
        weekdayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Changing the zone keeps the same instant, so date is just the moment that all three UTC
        // formatters read.
        Date date = time.toDateTime(DateTimeZone.UTC).toDate();

        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        builder.append(weekdayFormat.format(date))
                .append(dateFormat.format(date))
                .append(", ").append(timeFormat.format(date));

        return builder.toString();
    }

    public static String formatDateAndTime(DateTime time, java.text.DateFormat dateFormat, java.text.DateFormat timeFormat) {
        // Uses each formatter's own zone and settings unchanged.
        return dateFormat.format(time.toDate()) + ", " + timeFormat.format(time.toDate());
    }

    public static String formatMediumDate(long dateMillis, boolean localtime) {
        return formatWithPattern(dateMillis, "MMM d, yyyy", true);
    }

    public static String formatTime(Context context, long millis, boolean localtime) {
        // The time format follows the device's 12 or 24 hour setting; the Long passed below is
        // read by DateFormat as epoch milliseconds.
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        if (!localtime) {
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return timeFormat.format(Long.valueOf(new Date(millis).getTime()));
    }

    public static String formatMonthDay(long dateVal, boolean localtime) {
        // The calendar only supplies the instant; the formatter's zone decides which month and day
        // are printed.
        UtcCalendar cal = new UtcCalendar(dateVal);
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(getSystemLocale(), "MMM dd");
        java.text.DateFormat dateFormat = new SimpleDateFormat(pattern, getSystemLocale());
        if (!localtime) {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return dateFormat.format(cal.getTime());
    }

    /**
     * Returns the hours, minutes and seconds of the timestamp as milliseconds since midnight.
     */
    public static long getTimeOfDayMillis(long timestamp) {
        Calendar c = new UtcCalendar(timestamp);
        // Milliseconds are dropped; for 13:05:30.250 the sum is 13*3,600,000 + 5*60,000 + 30*1,000
        // = 47,130,000. The constants are long, so the int fields are widened before multiplying.
        long millis = c.get(Calendar.HOUR_OF_DAY) * DateUtils.HOUR_IN_MILLIS
                + c.get(Calendar.MINUTE) * DateUtils.MINUTE_IN_MILLIS
                + c.get(Calendar.SECOND) * DateUtils.SECOND_IN_MILLIS;
        return millis;
    }

    @NonNull
    public static String formatDateRangeString(Context context, long now, boolean localtime) {
        StringBuilder stringBuilder = new StringBuilder();
        // Start and end are the same moment, so DateUtils prints a single time; FORMAT_NO_NOON
        // keeps 12:00 as a clock time rather than a word.
        Formatter dateRange = localtime ?
                // local format
                DateUtils.formatDateRange(context, new Formatter(), now, now, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON) :
                // UTC format
                DateUtils.formatDateRange(context, new Formatter(), now, now, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON, "UTC");
        String dateSummary = dateRange.toString();

        stringBuilder.append(dateSummary);
        return stringBuilder.toString();
    }

    /**
     * Converts minutes since midnight in local time to a string in the 12 or 24 hour format.
     */
    public static String formatMinutesAsClock(Context context, int minutes) {
        // Values of 1440 or more give hours of 24 or more, which the 24-hour branch prints as they
        // are.
        int hours = minutes / 60;
        int minuteOfHour = minutes % 60;
        boolean is24Hour = android.text.format.DateFormat.is24HourFormat(context);
        StringBuilder format = new StringBuilder();
        format.append("");
        // Hours are not padded but minutes are, so 545 minutes prints "9:05".
        if (is24Hour) {
            // military format
            format.append(hours)
                    .append(":")
                    .append(minuteOfHour < 10 ? "0" : "")
                    .append(minuteOfHour);
        } else {
            // maps hours 0..23 onto the 12 hour clock 1..12
            hours = ((hours + 23) % 12) + 1;
            // For 0 minutes hours becomes (0+23)%12+1 = 12, giving "12:00 AM"; for 780 minutes
            // hours 13 becomes (36%12)+1 = 1, giving "1:00 PM".
            format.append(hours)
                    .append(":")
                    .append(minuteOfHour < 10 ? "0" : "")
                    .append(minuteOfHour);
            // 720 minutes is noon, so 12:00 through 12:59 get PM.
            format.append(minutes >= 720 ? " PM" : " AM");
        }
        return format.toString();
    }

    /**
     * Returns the locale set in the system configuration.
     *
     * @return {@link java.util.Locale} representing the system settings.
     */
    public static Locale getSystemLocale() {
        // Resources.getSystem reads the device configuration, not the app's own, and takes the
        // first locale of its list.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * Given a datapoint timestamp this function will round it to a quarter boundary. e.g. the datapoint will be rounded to
     * one of the following:
     * 10:00, 10:15, 10:30, or 10:45
     * @param roundUp   When false this will round down instead.
     */
    public static long roundToQuarterHour(long timestamp, boolean roundUp) {
        // LocalTime and Calendar.getInstance both use the default zone, so the minute read here
        // matches the one the calendar adjusts.
        LocalTime time = new LocalTime(timestamp);
        int minutes = time.getMinuteOfHour();
        double result = minutes / 15.0;
        double finalResult = 0;

        if (roundUp) {
            // round up
            finalResult = Math.ceil(result);
        } else {
            // round down
            finalResult = Math.floor(result);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // For minute 37, 37/15 is about 2.47: rounding up gives 3, adding 45-37 = 8 minutes to
        // reach :45; rounding down gives 2, adding 30-37 = -7 to reach :30. From minute 50
        // rounding up adds 10 and Calendar carries into the next hour.
        calendar.add(Calendar.MINUTE, (int) ((finalResult * 15) - minutes));
        // Seconds and milliseconds are cleared after the shift, so the result lands exactly on the
        // quarter.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static String removeDashes(String dateStr) {
        // Turns "yyyy-MM-dd" text into the compact form parseYyyyMmDd reads; null input throws.
        return dateStr.replaceAll("-", "");
    }

    /**
     * Converts the milliseconds from the local dateTime to utc by first converting to string.
     */
    public static long convertLocalToUtcMillis(long localMillis) {
        // No locale or zone given, so the default ones apply; milliseconds are dropped by the
        // pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date localTime = new Date(localMillis);
        String dateString = dateFormat.format(localTime);
        // The ISO text has no offset, so Joda parses it in the default zone and toUtcMillisOfDate
        // then reuses those fields as UTC. In a zone two hours ahead, a moment shown locally as
        // 10:00 becomes 10:00Z, two hours later than the input.
        return toUtcMillisOfDate(new DateTime(dateString));
    }

    public static LocalDate parseDateTimeWithSeconds(String dateString) {
        // The time part must be present and valid, though only the date is kept.
        return DateTime.parse(dateString, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).toLocalDate();
    }

    public static LocalDate parseDate(String dateString) {
        return DateTime.parse(dateString, DateTimeFormat.forPattern("yyyy-MM-dd")).toLocalDate();
    }

    public static LocalDate parseDateWithPattern(String dateString, String pattern) {
        // pattern is a Joda pattern; invalid text or pattern throws IllegalArgumentException.
        return DateTime.parse(dateString, DateTimeFormat.forPattern(pattern)).toLocalDate();
    }

    public static float hoursToMinutes(float hours) {
        return hours * 60;
    }

    public static long millisToMinutes(long millis) {
        // Truncates toward zero, so 119,999 ms gives 1 minute.
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    public static String formatDateWithPattern (String pattern, Date date, boolean localtime) {
        // English locale keeps month and weekday names in English whatever the device language;
        // pattern is used as given, not as a skeleton.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        if (!localtime) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return sdf.format(date);
    }

    @NonNull
    public static String formatDateWithDefaultPattern(Context context, DateTime dateTime) {
        return formatRelativeDateTime(context, dateTime, "MMM d, yyyy", true);
    }

    /**
     * The day tests use dateTime's own zone while every printed field comes from a UTC formatter,
     * so labels and fields agree when dateTime is in UTC.
     */
    public static String formatRelativeDateTime(Context context, DateTime dateTime, String monthDatePattern, boolean showWeekday) {
        StringBuilder builder = new StringBuilder();

        DateTime today = DateTime.now().withTimeAtStartOfDay();
        DateTime yesterday = today.minusDays(1);
        DateTime lastWeek = today.minusWeeks(1);
        LocalDate dateValue = dateTime.withTimeAtStartOfDay().toLocalDate();

        if (dateValue.equals(today.toLocalDate())) {
            builder.append(context.getString(R.string.date_today));
        } else if (dateValue.equals(yesterday.toLocalDate())) {
            builder.append(context.getString(R.string.date_yesterday));
        } else if (showWeekday && dateTime.isAfter(lastWeek.toInstant())) {
            java.text.DateFormat dateFormat = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), "EEEE"),
                    DateTimeUtils.getSystemLocale());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            builder.append(dateFormat.format(dateTime.toDate()));
        } else {
            String pattern = android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), monthDatePattern);
            java.text.DateFormat dateFormat = new SimpleDateFormat(pattern, DateTimeUtils.getSystemLocale());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            builder.append(dateFormat.format(dateTime.toDate()));
        }
        builder.append(", ");
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The Long is read by DateFormat as epoch milliseconds; the time follows the device's 12
        // or 24 hour setting.
        builder.append(timeFormat.format(Long.valueOf(dateTime.toDate().getTime())));
        return builder.toString();
    }

    @NonNull
    public static String formatDateInLocale(String dateFormatPattern, Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern, DateTimeUtils.getSystemLocale());
        return dateFormat.format(date);
    }

    /**
     * Like formatRelativeDateTime with the weekday tier always on, except the week test compares
     * dates.
     */
    public static String formatRelativeDateTimeWeek(Context context, DateTime dateTime, String monthDatePattern) {
        StringBuilder builder = new StringBuilder();

        DateTime today = DateTime.now().withTimeAtStartOfDay();
        DateTime yesterday = today.minusDays(1);
        DateTime lastWeek = today.minusWeeks(1);
        LocalDate dateValue = dateTime.withTimeAtStartOfDay().toLocalDate();

        if (dateValue.equals(today.toLocalDate())) {
            builder.append(context.getString(R.string.date_today));
        } else if (dateValue.equals(yesterday.toLocalDate())) {
            builder.append(context.getString(R.string.date_yesterday));
        } else if (dateValue.isAfter(lastWeek.toLocalDate())) {
            java.text.DateFormat dateFormat = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), "EEEE"),
                    DateTimeUtils.getSystemLocale());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            builder.append(dateFormat.format(dateTime.toDate()));
        } else {
            String pattern = android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), monthDatePattern);
            java.text.DateFormat dateFormat = new SimpleDateFormat(pattern, DateTimeUtils.getSystemLocale());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            builder.append(dateFormat.format(dateTime.toDate()));
        }
        builder.append(", ");
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        builder.append(timeFormat.format(Long.valueOf(dateTime.toDate().getTime())));
        return builder.toString();
    }

    /**
     * Gives only a date: Today, Yesterday, weekday with month and day for dates two to six days
     * back, or month, day and year otherwise.
     */
    public static String formatRelativeDateWeekly(Context context, DateTime dateTime, boolean localtime) {
        StringBuilder builder = new StringBuilder();

        DateTime now = DateTime.now().withTimeAtStartOfDay();
        DateTime yesterday = now.minusDays(1);
        LocalDate date = dateTime.withTimeAtStartOfDay().toLocalDate();
        DateTime oneWeekAgo = now.withTimeAtStartOfDay().minusWeeks(1);

        if (date.equals(now.toLocalDate())) {
            builder.append(context.getString(R.string.date_today));
        } else if (date.equals(yesterday.toLocalDate())) {
            builder.append(context.getString(R.string.date_yesterday));
        } else if (date.isAfter(oneWeekAgo.toLocalDate())) {
            String pattern = android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), "EEEE, MMMM dd");
            java.text.DateFormat dateFormat = new SimpleDateFormat(pattern, DateTimeUtils.getSystemLocale());
            if (!localtime) {
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            builder.append(dateFormat.format(dateTime.toDate()));
        } else {
            String pattern = android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), "MMM d, yyyy");
            java.text.DateFormat dateFormat = new SimpleDateFormat(pattern, DateTimeUtils.getSystemLocale());
            if (!localtime) {
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            builder.append(dateFormat.format(dateTime.toDate()));
        }

        return builder.toString();
    }

    /**
     * Like formatRelativeDateWeekly without the weekday tier: Today, Yesterday, or the
     * monthDatePattern skeleton, and no time.
     */
    public static String formatDateOrRelative(Context context, DateTime dateTime, String monthDatePattern, boolean localtime) {
        StringBuilder builder = new StringBuilder();

        DateTime today = DateTime.now().withTimeAtStartOfDay();
        DateTime yesterday = today.minusDays(1);
        LocalDate dateValue = dateTime.withTimeAtStartOfDay().toLocalDate();

        if (dateValue.equals(today.toLocalDate())) {
            builder.append(context.getString(R.string.date_today));
        } else if (dateValue.equals(yesterday.toLocalDate())) {
            builder.append(context.getString(R.string.date_yesterday));
        } else {
            String pattern = android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), monthDatePattern);
            java.text.DateFormat dateFormat = new SimpleDateFormat(pattern, DateTimeUtils.getSystemLocale());
            if (!localtime) {
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            builder.append(dateFormat.format(dateTime.toDate()));
        }

        return builder.toString();
    }

    public static String formatCompactDate(long timestamp) {
        // Default zone with an English locale, giving the eight-digit form parseYyyyMmDd reads
        // back; the long is boxed and read as epoch milliseconds.
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(timestamp);
    }

    @NonNull
    public static String formatShortMonthDay(long dateMillis) {
        // The date is taken in the default zone and formatted at that day's local midnight; "MMM
        // d" is used literally, not reordered for the locale.
        return new SimpleDateFormat("MMM d", Locale.getDefault()).format(new LocalDate(dateMillis).toDate());
    }

    public static String formatShortSlashDate(long timestamp, boolean localtime) {
        StringBuilder builder = new StringBuilder();
        // Same as formatShortDate but with a two-digit year skeleton.
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), "MM/dd/yy");
        java.text.DateFormat dateFormat = new SimpleDateFormat(pattern, DateTimeUtils.getSystemLocale());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        if (!localtime) {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        builder.append(dateFormat.format(calendar.getTime()));
        return builder.toString();
    }

    public static String formatLongDate(long timestamp, boolean localtime) {
        StringBuilder builder = new StringBuilder();
        // Full month name; uses Locale.getDefault rather than getSystemLocale.
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMM d, yyyy");
        SimpleDateFormat longDate = new SimpleDateFormat(pattern, Locale.getDefault());
        if (!localtime) {
            longDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        builder.append(longDate.format(Long.valueOf(timestamp)));
        return builder.toString();
    }

    public static String formatWithPattern(long timestamp, String pattern, boolean localtime) {
        // Converts the skeleton into the system locale's own pattern before formatting, as the
        // other skeleton-based methods do.
        pattern = android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), pattern);
        SimpleDateFormat contextDate = new SimpleDateFormat(pattern, DateTimeUtils.getSystemLocale());
        if (!localtime) {
            contextDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return contextDate.format(timestamp);
    }

    /**
     * Applies the local date and time of dateTime to the current moment in UTC and returns its milliseconds.
     */
    public static long toUtcMillisOfDate(DateTime dateTime) {
        // Only the UTC zone comes from now; the result is the instant whose UTC fields equal
        // dateTime's wall clock. For 09:30 in a zone two hours ahead it returns 09:30Z, two hours
        // after the input instant.
        return DateTime.now(DateTimeZone.UTC).withDate(dateTime.toLocalDate()).withTime(dateTime.toLocalTime()).getMillis();
    }

    /**
     * Returns midnight UTC for today.
     */
    public static DateTime getTodayUtcMidnight() {
        // Keeps the local date and 00:00 but moves them into UTC, so the result is today's local
        // date at 00:00Z, not necessarily the current UTC date.
        return DateTime.now().withTimeAtStartOfDay().withZoneRetainFields(DateTimeZone.UTC);
    }

    public static String formatMonthDayNumeric(long dateVal, boolean localtime) {
        UtcCalendar cal = new UtcCalendar(dateVal);
        // "Md" asks for numeric month and day only, ordered as the locale prefers.
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(DateTimeUtils.getSystemLocale(), "Md");
        java.text.DateFormat dateFormat = new SimpleDateFormat(pattern, DateTimeUtils.getSystemLocale());
        if (!localtime) {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return dateFormat.format(cal.getTime());
    }

    /**
     * Returns the end of today in local dateTime in UTC milliseconds.
     */
    public static long getEndOfTodayMillis() {
        UtcCalendar c = new UtcCalendar();
        // Sets the last millisecond of the calendar's day, so a <= comparison with the result
        // includes every moment of that day.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    @NonNull
    public static String getWeekdayOrRelativeName(long utcMillis, @NonNull Context context) {
        // utcMillis is read as a date in the default zone; other days print the full weekday name
        // in the default locale.
        LocalDate localDate = new LocalDate(utcMillis);
        DateTime yesterday = DateTime.now().withTimeAtStartOfDay().minusDays(1);

        if (localDate.equals(LocalDate.now())) {
            return context.getString(R.string.date_today);
        }
        if (localDate.equals(yesterday.toLocalDate())) {
            return context.getString(R.string.date_yesterday);
        }
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(localDate.toDate());
    }

    /**
     * Calculates the number of days between two UTC timestamps.
     */
    public static int daysBetween(long utc1, long utc2) {
        // Both moments are first cut back to their day start, so the time of day never counts; a
        // double keeps the division from truncating before rounding. If utc1 is day start plus 2
        // days and 1 hour and utc2 is day start plus 5 hours, the result is 2, and swapping them
        // gives -2.
        double timeDiff = getStartOfDayMillis(utc1) - getStartOfDayMillis(utc2);
        return (int) Math.round(timeDiff / DateUtils.DAY_IN_MILLIS);
    }
    /**
     * Computes the difference in milliseconds between two times of the day. Time of day is given in milliseconds.
     * The result is time2 - time1 if its magnitude is at most 12 hours, otherwise the difference is taken across
     * midnight by shifting time2 by one day in either direction.
     *
     * @param time1 first time
     * @param time2 second time
     */
    public static long getDeltaTimeOfDay(long time1, long time2) {
        final long maxDiff = 12 * DateUtils.HOUR_IN_MILLIS;
        long delta = time2 - time1;
        if (Math.abs(delta) > maxDiff) {
            // For time1 23:00 (82,800,000) and time2 01:00 (3,600,000) the raw delta is -22 hours;
            // adding a day gives 7,200,000, two hours forward.
            delta = time2 + DateUtils.DAY_IN_MILLIS - time1;
            if (Math.abs(delta) > maxDiff) {
                // For time1 01:00 and time2 23:00 adding a day gives 46 hours, so a day is
                // subtracted instead: 82,800,000 - 90,000,000 = -7,200,000.
                delta = time2 - (DateUtils.DAY_IN_MILLIS + time1);
            }
            // It should never be over 12 hours now so we log an error
            if (Math.abs(delta) > maxDiff) {
                // Inputs outside one day can still exceed 12 hours; the value is logged and
                // returned unchanged.
                Logger.d(String.format("Error calculating getDeltaTOD(%d, %d)", time1, time2));
            }
        }
        return delta;
    }

    /**
     * Formats a moment as Today, Yesterday or its date, then its time. Without localtime the UTC
     * fields of the moment are shown, as for readings kept in UTC.
     */
    public static String formatDate(long millis, Context context, boolean localtime) {
        DateTime time = localtime ? new DateTime(millis)
                : new DateTime(millis, DateTimeZone.UTC).toLocalDateTime().toDateTime();
        // An empty format makes the callee use the device's date-format setting.
        return formatRelativeDateAndTime(context, time, "");
    }

    /**
     * Returns a UTC calendar with the same date and time fields, so that adding days never
     * crosses a daylight saving change.
     */
    public static Calendar removeDayLightOfCalendar(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() resets milliseconds, which set() leaves alone, so the copy carries whole seconds
        // only.
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        return utc;
    }

    /** Writes dateTime in ISO 8601 with its offset, the form that new DateTime(String) reads back. */
    public static String toDateString(DateTime dateTime) {
        return dateTime.toString();
    }
}

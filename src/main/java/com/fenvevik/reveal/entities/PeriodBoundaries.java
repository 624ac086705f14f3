/*
 * Stores period boundaries as time-of-day offsets in milliseconds and builds Calendar instants
 * from them on the date of a reference timestamp. Each stored boundary used here backs two
 * methods: one returns the boundary itself and the other the last millisecond before it, through
 * buildCalendar's decrement. getMorningStartCalendar and getMorningEnd, for instance, both come
 * from morningStart. getDayEnd and getMidnight use fixed times instead, and any seconds within an
 * offset are dropped.
 */
package com.fenvevik.reveal.entities;

import java.util.Calendar;

public class PeriodBoundaries {

    /**
     * All five values are milliseconds since the start of the day; for example, 6:30 is
     * 23,400,000.
     */
    private long dayStart;
    private long eveningEnd;
    private long morningStart;
    private long nightStart;
    private long afternoonStart;

    public enum PeriodType{
        OVERNIGHT,MORNING,AFTERNOON,EVENING,NIGHT, TOTAL
    }

    /**
     * Keeps the date of the reference and replaces the hour, minute and second. decrement moves
     * back to the last millisecond before the boundary, for example 07:30:00 becomes 07:29:59.999;
     * an end at second 59 also takes its last millisecond, so no reading falls between two periods.
     * A boundary at 00:00 therefore falls on the previous day.
     */
    private Calendar buildCalendar(long timestamp, int hours, int minutes, int seconds, boolean decrement) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, seconds);
        calendar.set(Calendar.MILLISECOND, decrement || seconds == 59 ? 999 : 0);
        if (decrement) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() - 1000);
        }
        return calendar;
    }

    /**
     * The whole hours in an offset: 23,400,000 ms gives 6.
     */
    private int getHours(long milliseconds) {
        return (int) ((milliseconds / 1000) / 60) / 60;
    }

    /**
     * The minutes past the hour: 23,400,000 ms is 390 minutes, which gives 30.
     */
    private int getMinutes(long milliseconds) {
        return (int) ((milliseconds / 1000) / 60) % 60;
    }

    public long getDayStart() {
        return dayStart;
    }

    /**
     * Built from dayStart with decrement; with dayStart at 6:00 this is 05:59:59.999 on the
     * reference date.
     */
    public Calendar getPreviousDayEnd(long reference) {
        return buildCalendar(reference, getHours(getDayStart()), getMinutes(getDayStart()), 0, true);
    }

    public Calendar getMorningStartCalendar(long reference) {
        return buildCalendar(reference, getHours(getMorningStart()), getMinutes(getMorningStart()), 0, false);
    }

    public Calendar getAfternoonEnd(long reference) {
        return buildCalendar(reference, getHours(getAfternoonStart()), getMinutes(getAfternoonStart()), 0, true);
    }

    public Calendar getDayStartCalendar(long reference) {
        return buildCalendar(reference, getHours(getDayStart()), getMinutes(getDayStart()), 0, false);
    }

    public Calendar getMorningEnd(long reference) {
        return buildCalendar(reference, getHours(getMorningStart()), getMinutes(getMorningStart()), 0, true);
    }

    public Calendar getEveningEndCalendar(long reference) {
        return buildCalendar(reference, getHours(getEveningEnd()), getMinutes(getEveningEnd()), 0, false);
    }

    /**
     * A fixed end for the reference date, independent of the stored boundaries.
     */
    public Calendar getDayEnd(long reference) {
        return buildCalendar(reference, 23, 59, 59, false);
    }

    public Calendar getAfternoonStartCalendar(long reference) {
        return buildCalendar(reference, getHours(getAfternoonStart()), getMinutes(getAfternoonStart()), 0, false);
    }

    /**
     * Built from eveningEnd, one millisecond before the instant that getEveningEndCalendar
     * returns.
     */
    public Calendar getEveningStart(long reference) {
        return buildCalendar(reference, getHours(getEveningEnd()), getMinutes(getEveningEnd()), 0, true);
    }

    /**
     * 00:00:00.000 on the reference date.
     */
    public Calendar getMidnight(long reference) {
        return buildCalendar(reference, 0, 0, 0, false);
    }

    public long getAfternoonStart() {
        return afternoonStart;
    }

    public long getMorningStart() {
        return morningStart;
    }

    public long getNightStart() {
        return nightStart;
    }

    public long getEveningEnd() {
        return eveningEnd;
    }

    public void setDayStart(long dayStart) {
        this.dayStart = dayStart;
    }

    public void setAfternoonStart(long afternoonStart) {
        this.afternoonStart = afternoonStart;
    }

    public void setMorningStart(long morningStart) {
        this.morningStart = morningStart;
    }

    public void setNightStart(long nightStart) {
        this.nightStart = nightStart;
    }

    public void setEveningEnd(long eveningEnd) {
        this.eveningEnd = eveningEnd;
    }
}

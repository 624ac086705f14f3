/*
 * Turns stored period boundaries into Calendar instants on the day of a given timestamp, in the
 * default time zone. Each boundary is a millisecond offset from midnight. A period starts at the
 * previous period's end time and ends one second before its own end time, so adjacent periods do
 * not overlap. Overnight starts at midnight.
 */
package com.fenvevik.reveal.entity;

import java.util.Calendar;

public class Period {
	private long overnightEnd;
	private long morningEnd;
	private long afternoonEnd;
	private long eveningEnd;

	public Period() {
	}

	public long getOvernightEnd() {
		return overnightEnd;
	}

	public void setOvernightEnd(long overnightEnd) {
		this.overnightEnd = overnightEnd;
	}

	public long getMorningEnd() {
		return morningEnd;
	}

	public void setMorningEnd(long morningEnd) {
		this.morningEnd = morningEnd;
	}

	public long getAfternoonEnd() {
		return afternoonEnd;
	}

	public void setAfternoonEnd(long afternoonEnd) {
		this.afternoonEnd = afternoonEnd;
	}

	public long getEveningEnd() {
		return eveningEnd;
	}

	public void setEveningEnd(long eveningEnd) {
		this.eveningEnd = eveningEnd;
	}

	public long getNightEnd() {
		return nightEnd;
	}

	public void setNightEnd(long nightEnd) {
		this.nightEnd = nightEnd;
	}

	private long nightEnd;

	public Calendar getCalendarOvernightStart(long timeInMillis) {
		return getCalendar(timeInMillis, 0, 0, 0, false);
	}

	public Calendar getCalendarOvernightEnd(long timeInMillis) {
		return getCalendar(timeInMillis, getHours(getOvernightEnd()), getMinutes(getOvernightEnd()), 0, true);
	}

	public Calendar getCalendarMorningStart(long timeInMillis) {
		return getCalendar(timeInMillis, getHours(getOvernightEnd()), getMinutes(getOvernightEnd()), 0, false);
	}

	public Calendar getCalendarMorningEnd(long timeInMillis) {
		return getCalendar(timeInMillis, getHours(getMorningEnd()), getMinutes(getMorningEnd()), 0, true);
	}

	public Calendar getCalendarAfternoonStart(long timeInMillis) {
		return getCalendar(timeInMillis, getHours(getMorningEnd()), getMinutes(getMorningEnd()), 0, false);
	}

	public Calendar getCalendarAfternoonEnd(long timeInMillis) {
		return getCalendar(timeInMillis, getHours(getAfternoonEnd()), getMinutes(getAfternoonEnd()), 0, true);
	}

	public Calendar getCalendarEveningStart(long timeInMillis) {
		return getCalendar(timeInMillis, getHours(getAfternoonEnd()), getMinutes(getAfternoonEnd()), 0, false);
	}

	public Calendar getCalendarEveningEnd(long timeInMillis) {
		return getCalendar(timeInMillis, getHours(getEveningEnd()), getMinutes(getEveningEnd()), 0, true);
	}

	public Calendar getCalendarNightStart(long timeInMillis) {
		return getCalendar(timeInMillis, getHours(getEveningEnd()), getMinutes(getEveningEnd()), 0, false);
	}

	/**
	 * A fixed time, not taken from a stored boundary and not shifted back one second.
	 */
	public Calendar getCalendarNightEnd(long timeInMillis) {
		return getCalendar(timeInMillis, 23, 59, 59, false);
	}

	/**
	 * Only hour, minute and second are set, so the date and the milliseconds come from
	 * timeInMillis.
	 */
	private Calendar getCalendar(long timeInMillis, int hour, int minutes, int seconds, boolean subractOneSecond){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeInMillis);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minutes);
		c.set(Calendar.SECOND, seconds);
		if (subractOneSecond) {
			// Stepping back one second puts an end just before the next period's start, which uses
			// the same time without the shift; an end of 00:00 therefore lands on 23:59:59 of the
			// previous day.
			c.setTimeInMillis(c.getTimeInMillis() - 1000);
		}
		return c;
	}

	private int getMinutes(long unit) {
		// Example: an offset of 45,000,000 ms is 750 minutes, giving 750 % 60 = 30 minutes here
		// and 750 / 60 = 12 hours in getHours, so 12:30; leftover seconds are dropped.
		return (int) ((unit / 1000) / 60) % 60;
	}

	private int getHours(long unit) {
		return (int) ((unit / 1000) / 60) / 60;
	}
}

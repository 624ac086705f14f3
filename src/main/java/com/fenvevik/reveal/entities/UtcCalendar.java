package com.fenvevik.reveal.entities;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class UtcCalendar extends GregorianCalendar {

	private boolean utc;

	public UtcCalendar() {
		this(false);
	}
	
	/**
	 * Copies this calendar's field values into result, with hours subtracted from the hour of day.
	 * The instant is set first, so the field sets override it. Milliseconds come from that
	 * instant.
	 */
	private Calendar copyShiftedBy(Calendar result, int hours) {
		result.setTimeInMillis(this.getTimeInMillis());
		result.set(Calendar.HOUR_OF_DAY, this.get(Calendar.HOUR_OF_DAY) - hours);
		result.set(Calendar.MINUTE, this.get(Calendar.MINUTE));
		result.set(Calendar.SECOND, this.get(Calendar.SECOND));
		result.set(Calendar.YEAR,   this.get(Calendar.YEAR));
		result.set(Calendar.MONTH,  this.get(Calendar.MONTH));
		result.set(Calendar.DATE, 	this.get(Calendar.DATE));
		return result;
	}	

	/**
	 * Returns this when the flag is true. Otherwise it returns a default-zone calendar with the
	 * same field values, not the same instant.
	 */
	public Calendar toLocalCalendar() {
		Calendar result = this;
		if (!utc) {
			result = copyShiftedBy(Calendar.getInstance(), 0);
		}
		return result;
	}
	/**
	 * The chart works on GMT timestamps: a GMT calendar with this calendar's field values.
	 */
	public Calendar getChartGMT() {
		return copyShiftedBy(Calendar.getInstance(TimeZone.getTimeZone("GMT")), 0);
	}

	/**
	 * The device's calendar for a stored GMT time: a default-zone calendar with this calendar's
	 * field values (alarms and the day's periods are set in it).
	 */
	public Calendar getGMT() {
		return copyShiftedBy(Calendar.getInstance(), 0);
	}

	/**
	 * The zone is forced to UTC only when the flag is false. computeTime recalculates the instant
	 * after that change.
	 */
	public UtcCalendar(boolean utc) {
		this.utc = utc;
		if(!utc) {
			this.setTimeZone(TimeZone.getTimeZone("UTC"));
			this.computeTime();
		}
	}
	public UtcCalendar(long milliseconds) {
		this(milliseconds, false);
	}
	/**
	 * The zone is fixed by this(utc) before the instant is applied.
	 */
	public UtcCalendar(long milliseconds, boolean utc) {
		this(utc);
		setTimeInMillis(milliseconds);
	}
}

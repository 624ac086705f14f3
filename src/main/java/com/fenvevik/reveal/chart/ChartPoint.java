/*
 * One chart reading: timestamp, integer value, range, meal tag and three optional Events. The
 * timestamp is kept twice, as is and moved onto one fixed calendar day, so readings from different
 * days can share a time-of-day x axis; setDate keeps the two values in step. getTypeIcon and
 * getMealTag turn range and meal tag into icon codes and drawable resources.
 */
package com.fenvevik.reveal.chart;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.Event;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ChartPoint implements Serializable {
	private static final long serialVersionUID = 1L;
    
    public final static int ICON_TYPE_TRINGLE_RED_FILL = 0;
	public final static int ICON_TYPE_TRINGLE_GREEN_FILL = 1;
	public final static int ICON_TYPE_TRINGLE_BLUE_FILL = 2;
	public final static int ICON_TYPE_CIRCLE_RED_FILL = 3;
	public final static int ICON_TYPE_CIRCLE_GREEN_FILL = 4;
	public final static int ICON_TYPE_CIRCLE_BLUE_FILL = 5;
	public final static int ICON_TYPE_CIRCLE_RED_EMPTY = 6;
	public final static int ICON_TYPE_CIRCLE_GREEN_EMPTY = 7;
	public final static int ICON_TYPE_CIRCLE_BLUE_EMPTY = 8;

	public static final int HIGH_RANGE_VALUE = 9;
	public static final int LOW_RANGE_VALUE = 10;
	public static final int IN_RANGE_VALUE = 11;
	public static final int PATTERNS = 12;

	private int color;
	private long date;
	private int value;
	private String idBG;
	private int range;
	private long time_of_day_date;
	private int manual;
	
	private Event activity;
	private Event carbs;
	private Event insulin;

	/**
	 * Each array is indexed by mealTag: 0 gives an empty circle, 1 a filled circle, 2 a triangle;
	 * any other mealTag makes getTypeIcon throw ArrayIndexOutOfBoundsException.
	 */
	private int[] highRangeIcons      =     {ICON_TYPE_CIRCLE_RED_EMPTY,      ICON_TYPE_CIRCLE_RED_FILL,      ICON_TYPE_TRINGLE_RED_FILL};
	private int[] lowRangeIcons       =     {ICON_TYPE_CIRCLE_BLUE_EMPTY,     ICON_TYPE_CIRCLE_BLUE_FILL,     ICON_TYPE_TRINGLE_BLUE_FILL};
	private int[] inRangeIcons        =     {ICON_TYPE_CIRCLE_GREEN_EMPTY,    ICON_TYPE_CIRCLE_GREEN_FILL,    ICON_TYPE_TRINGLE_GREEN_FILL};
	
	// 2 = no meal tag
	private int mealTag = 2; 

	private DateFormat dateInstance = new SimpleDateFormat("MM/dd", Locale.getDefault());

	/**
	 * The date is set through setDate so the time-of-day value is computed at construction.
	 */
	public ChartPoint(long date, int value, String idBG, int mealTag, int range, int color, int manual) {
		this.setDate(date);
		this.value = value;
		this.idBG = idBG;
		this.mealTag = mealTag;
		this.range = range;
		this.color = color;
		this.manual = manual;
	}
	
	private void setDate(long date) {
		this.date = date;
		this.time_of_day_date = scalePointForTimeOfDay();
	}
	
	/**
	 * Advances the timestamp by one millisecond and recomputes the time-of-day value through
	 * setDate.
	 */
	public void moveXPoint() {
		setDate(this.date + 1);
	}

	public boolean isManual() {
		return manual == 1;
	}
	
	public int getColor() {
		return this.color;
	}
	
	public String getDate() {
		// Formats as two-digit month, slash, two-digit day in the default locale's time zone.
		return dateInstance.format(this.date);
	}

	public long getDateLong() {
		return this.date;
	}
	
	public long getX(boolean timeOfDay){
		return (timeOfDay)?time_of_day_date:date;
	}

	public int getY() {
		return value;
	}

	public int getTypeIcon() {
		// Any range other than HIGH_RANGE_VALUE or LOW_RANGE_VALUE, IN_RANGE_VALUE included, gets
		// the in-range icons.
		if (range == HIGH_RANGE_VALUE)
			return highRangeIcons[mealTag];
		else if (range == LOW_RANGE_VALUE)
			return lowRangeIcons[mealTag];
		else
			return inRangeIcons[mealTag];
	}

	public int getMealTag() {
		// 2 gives -1 for no icon, 1 the after-meal drawable, and every other value, 0 included,
		// the before-meal drawable.
		if(mealTag == 2) // no meal tag
			return -1;
		else if(mealTag == 1) // after meal
			return R.drawable.icon_after_meal;
		else
			return R.drawable.icon_before_meal;
	}

	public String getIdBG() {
		return idBG;
	}
	
	public Event getActivity() {
		return activity;
	}

	public Event getCarbs() {
		return carbs;
	}

	public Event getInsulin() {
		return insulin;
	}

	public void setActivity(Event activity) {
		this.activity = activity;
	}

	public void setCarbs(Event carbs) {
		this.carbs = carbs;
	}

	public void setInsulin(Event insulin) {
		this.insulin = insulin;
	}
	
	public long scalePointForTimeOfDay() {
		// Uses the default time zone, keeping hour, minute, second and millisecond while replacing
		// day and year, so readings taken at the same clock time on different days map to the same
		// value.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(this.date);
		
		// Change every point to the same day 2000y/01m/02
		cal.set(Calendar.DAY_OF_YEAR, 2);
		cal.set(Calendar.YEAR, 2000);

		return cal.getTimeInMillis();
	}

}

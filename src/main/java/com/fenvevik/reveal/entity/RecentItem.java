/*
 * Wraps either a Glucose reading or an Event so both kinds can sit in one list sorted by date.
 * mType records which one was given, and each accessor reads from the wrapped object it selects.
 */
package com.fenvevik.reveal.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RecentItem implements Comparable<RecentItem>, Serializable
{
	/**
	 * Fixed so that serialized copies stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	public static final int TYPE_GLUCOSE = 0;
	public static final int TYPE_EVENT = 1;

	private int mType;
	private Glucose mGlucose;
	private Event mEvent;

	public static final String isGlucoseStr = "isGlucose";

	public RecentItem(Glucose glucose)
	{
		mType = -1;
		mGlucose = null;
		mEvent = null;
		mGlucose = glucose;
		mType = TYPE_GLUCOSE;
	}

	public RecentItem(Event event)
	{
		mType = -1;
		mGlucose = null;
		mEvent = null;
		mEvent = event;
		mType = TYPE_EVENT;
	}

	public Event getRecentEvent()
	{
		return mEvent;
	}

	public Glucose getRecentGlucose()
	{
		return mGlucose;
	}

	public boolean isGlucoseEvent()
	{

		// Checks the glucose reference, not mType, so an item built from a null Glucose reports
		// false.
		if (getRecentGlucose() == null)
		{
			return false;
		} else
		{
			return true;
		}
	}

	public float getValue()
	{
		return mType == TYPE_GLUCOSE ? mGlucose.getValue() : mEvent.getValue();
	}

	public long getDate()
	{
		return mType == TYPE_GLUCOSE ? mGlucose.getReadingDate() : mEvent.getReadingDate();
	}

	public int getEventType()
	{
		// Glucose items return the fixed value 1 instead of reading a type from the reading.
		return mType == TYPE_GLUCOSE ? 1 : mEvent.getEventType();
	}

	public int getTag()
	{
		return mType == TYPE_GLUCOSE ? mGlucose.getMealTag() : mEvent.getType();
	}

	public boolean isItalic()
	{
		return mType == TYPE_GLUCOSE && mGlucose.isManual();
	}

	public boolean isActive()
	{
		// Events always count as active; glucose items defer to the reading.
		return mType != TYPE_GLUCOSE || mGlucose.isActive();
	}

	@Override
	public boolean equals(Object o)
	{
		return super.equals(o);
	}

	@Override
	public int compareTo(@NonNull RecentItem another)
	{
		// Orders by reading date, oldest first; equal dates compare as 0.
		return Long.compare(getDate(), another.getDate());
	}
}

/*
 * Holds one glucose reading and turns it into a JSON object through toJson. The active, manual and
 * future flags are set from ints and read back as booleans. toJson puts the notes into a
 * one-element annotation array and wraps the value with a units string taken from resources. It
 * maps the meal tag int to a string, formats the reading date as text, and adds device fields only
 * when a device is given.
 */
package com.fenvevik.reveal.entity;

import com.fenvevik.reveal.entities.UtcCalendar;

import android.content.Context;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.CommonUtil;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Glucose implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String MEAL_TAG_STRING_PRE_MEAL = "MEAL_TAG_PRE_MEAL";
	public static final String MEAL_TAG_STRING_POST_MEAL = "MEAL_TAG_POST_MEAL";
	public static final String MEAL_TAG_STRING_NONE = "MEAL_TAG_NONE";
	public static final String MEAL_TAG_STRING_FASTING = "MEAL_TAG_FASTING";

	private String id;
	private String mNotes;
	private boolean mIsActive;
	private boolean mIsManual;
	private boolean mIsFuture;
	private float mValue;
	private long mRecordedDate;
	private long mUpdatedDate;
	private long mReadingDate;
	/**
	 * Int code that toJson turns into a string: 1 gives post-meal, 2 gives none, and any other
	 * value, including the default 0, gives pre-meal.
	 */
	private int mMealTag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}	
	
	public String getNotes() {
		return mNotes;
	}

	public void setNotes(String mNotes) {
		this.mNotes = mNotes;
	}

	public boolean isFuture() {
		return mIsFuture;
	}

	/**
	 * Only exactly 1 sets the flag; 0, 2 or -1 all give false, and setActive and setManual follow
	 * the same rule.
	 */
	public void setFuture(int IsFuture) {
		this.mIsFuture = IsFuture == 1 ? true : false;
	}

	public boolean isActive() {
		return mIsActive;
	}

	public void setActive(int IsActive) {
		this.mIsActive = IsActive == 1 ? true : false;
	}

	public float getValue() {
		return mValue;
	}

	public void setValue(float Value) {
		this.mValue = Value;
	}

	public long getRecordedDate() {
		return mRecordedDate;
	}

	public void setRecordedDate(long recordedDate) {
		this.mRecordedDate = recordedDate;
	}

	public long getUpdatedDate() {
		return mUpdatedDate;
	}

	public void setUpdatedDate(long updatedDate) {
		this.mUpdatedDate = updatedDate;
	}

	public long getReadingDate() {
		return mReadingDate;
	}

	public void setReadingDate(long readingDate) {
		this.mReadingDate = readingDate;
	}

	public boolean isManual() {
		return mIsManual;
	}

	public void setManual(int IsManual) {
		this.mIsManual = IsManual == 1 ? true : false;
	}

	public int getMealTag() {
		return mMealTag;
	}

	public void setMealTag(int mealTag) {
		this.mMealTag = mealTag;
	}
	
	/**
	 * Method to convert the glucose data into json object format
	 */
	public JSONObject toJson(Context context, Device device) {
		JSONObject jsonGlucose = new JSONObject();

		try {
			jsonGlucose.put("active", mIsActive);
			jsonGlucose.put("manual", mIsManual);

			// A null or empty note leaves out the "annotation" key entirely instead of writing an
			// empty array.
			if (mNotes != null && mNotes.length() > 0) {
				JSONObject jsonAnnotation = new JSONObject();
				jsonAnnotation.put("annotation", mNotes);

				JSONArray jsonAnnotationArray = new JSONArray();
				jsonAnnotationArray.put(jsonAnnotation);
				jsonGlucose.put("annotation", jsonAnnotationArray);
			}

			JSONObject jsonGlucoseValue = new JSONObject();
			// The units label always comes from the resource string, and mValue is written as
			// stored with no conversion.
			jsonGlucoseValue.put("units", context.getResources().getString(R.string.app_common_mgdl));
			jsonGlucoseValue.put("value", mValue);
			jsonGlucose.put("bgValue", jsonGlucoseValue);

			jsonGlucose.put("id", id);
			jsonGlucose.put("lastUpdatedDate", mUpdatedDate);

			// For example, a meal tag of 3 matches no case and falls to the default, so it is sent
			// as MEAL_TAG_PRE_MEAL.
			switch (mMealTag) {
				case 1:
					jsonGlucose.put("mealTag", MEAL_TAG_STRING_POST_MEAL);
					break;
	
				case 2:
					jsonGlucose.put("mealTag", MEAL_TAG_STRING_NONE);
					break;
					
				default:
					jsonGlucose.put("mealTag", MEAL_TAG_STRING_PRE_MEAL);
					break;
			}
			
			// The reading date becomes a formatted string, while lastUpdatedDate and createdDate
			// are written as the raw long values.
			UtcCalendar calendar = new UtcCalendar(mReadingDate, false);
			
			// With a null device the serial number and device type keys are left out, and the rest
			// of the object is still built.
			if (device!=null) {
				jsonGlucose.put("deviceSerialNumber", device.getSerialNumber());
				jsonGlucose.put("deviceType", device.getDeviceType());
			}
			
			jsonGlucose.put("readingDate", CommonUtil.getDateFormat(false).format(calendar.getTime()));
			jsonGlucose.put("createdDate", mRecordedDate);
	
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonGlucose;
	}
}

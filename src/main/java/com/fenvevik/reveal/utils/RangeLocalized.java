/*
 * Loads a per-country JSON asset and reads eight integer glucose range bounds from its
 * "target-ranges" object: overall, before-meal and after-meal low and high bounds, plus medical
 * maximum and minimum. The US English asset is used when the country file cannot be found. The
 * constructor does all the work, and the getters only return the stored values.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;

import com.fenvevik.reveal.infrastructure.RLog;

import java.io.FileNotFoundException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RangeLocalized {
	
	private static final String LOG_TAG = RangeLocalized.class.getSimpleName();

	//JSON tags
	private static final String JSON_URLS = "target-ranges";

	//Value tags
	private static final String OVERALL_LOW_TAG = "overall_low";
    private static final String OVERALL_HIGH_TAG = "overall_high";
    private static final String BEFORE_MEAL_LOW_TAG = "before_meal_low";
    private static final String BEFORE_MEAL_HIGH_TAG = "before_meal_high";
    private static final String AFTER_MEAL_LOW_TAG = "after_meal_low";
    private static final String AFTER_MEAL_HIGH_TAG = "after_meal_high";
    private static final String MEDICAL_MAX_HIGH_TAG = "medical_max_high";
    private static final String MEDICAL_MIN_LOW_TAG = "medical_min_low";
	
	//Localized tags
    private int mOverAllHigh;
    private int mOverAllLow;
    private int mBeforeMealLow;
    private int mBeforeMealHigh;
    private int mAfterMealLow;
    private int mAfterMealHigh;
    private int mMedicalMaxHigh;
    private int mMedicalMinLow;

	//File name format
	private static final String FORMAT = ".json";

	/**
	 * For example, folder "ranges" with ISO "GB" reads "ranges/gb.json". The ISO code must be
	 * non-null, because it is lowercased before the file is tried.
	 */
	public RangeLocalized(Context pContext, String pFolder,
			String pCountryISO) {
		String path = pFolder + "/" + pCountryISO.toLowerCase(Locale.ROOT) + FORMAT;

		String response = loadFile(pContext, path);

		if(response == null){
            // This fixed fallback is used whatever folder was passed in.
            response = loadFile(pContext, "country/ENGLISH_US/english_us" + FORMAT);
		}

		// When no file loads, every bound stays at its default of 0.
		if(response != null) {
			parse(response);
		}
	}

	private String loadFile(Context pContext, String pPath)
	{
		String response = null;

		try {
			response = CommonUtil.loadJSONFromAsset(pContext, pPath);
		}
		catch(FileNotFoundException e){
			// missing file: null is returned and the caller falls back
		}

		return response;
	}

	private void parse(String pJSON) {

		try {
			JSONObject root = new JSONObject(pJSON);
			// A missing "target-ranges" object throws here, before any field is set, so all bounds
			// stay 0.
			JSONObject urls = root.getJSONObject(JSON_URLS);

			// The fields are set one by one, so a missing key keeps the values already read and
			// leaves every later field at 0.
			mOverAllLow = urls.getInt(OVERALL_LOW_TAG);
            mOverAllHigh = urls.getInt(OVERALL_HIGH_TAG);

            mBeforeMealLow = urls.getInt(BEFORE_MEAL_LOW_TAG);
            mBeforeMealHigh = urls.getInt(BEFORE_MEAL_HIGH_TAG);

            mAfterMealLow = urls.getInt(AFTER_MEAL_LOW_TAG);
            mAfterMealHigh = urls.getInt(AFTER_MEAL_HIGH_TAG);

            mMedicalMaxHigh = urls.getInt(MEDICAL_MAX_HIGH_TAG);
            mMedicalMinLow = urls.getInt(MEDICAL_MIN_LOW_TAG);
		} catch(JSONException e) {
			RLog.e(LOG_TAG, "Failed to parse the JSON: \n" + e.getLocalizedMessage());
		}
	}

    public int getOverAllHigh() {
        return mOverAllHigh;
    }

    public int getOverAllLow() {
        return mOverAllLow;
    }

    public int getBeforeMealLow() {
        return mBeforeMealLow;
    }

    public int getBeforeMealHigh() {
        return mBeforeMealHigh;
    }

    public int getAfterMealLow() {
        return mAfterMealLow;
    }

    public int getAfterMealHigh() {
        return mAfterMealHigh;
    }

    public int getMedicalMaxHigh() {
        return mMedicalMaxHigh;
    }

    public int getMedicalMinLow() {
        return mMedicalMinLow;
    }
}

/*
 * Loads a per-country JSON asset, falling back to the US English asset when the country file
 * cannot be found, and reads the boolean "connections" from its "features" object. All loading and
 * parsing happens in the constructor, and the getter only returns the stored flag.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;

import com.fenvevik.reveal.infrastructure.RLog;

import java.io.FileNotFoundException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FeaturesLocalized {
	
	private static final String LOG_TAG = UnitMeasureLocalized.class.getSimpleName();
	
	//JSON tags
	private static final String CONNECTIONS = "connections";
	private static final String JSON_FEATURES = "features";

	//Localized tags
	private boolean mIsConnectionEnable;
	
	//File name format
	private static final String FORMAT = ".json";

	public FeaturesLocalized(Context pContext, String pFolder,
			String pCountryISO) {
		// For example, folder "country" and ISO "DE" give "country/de.json". Lowercasing uses the
		// root locale.
		String path = pFolder + "/" + pCountryISO.toLowerCase(Locale.ROOT) + FORMAT;

		String response = loadFile(pContext, path);

		// The fallback path is fixed and ignores pFolder, so every folder shares the same default
		// file.
		if(response == null){
            response = loadFile(pContext, "country/ENGLISH_US/english_us" + FORMAT);
		}

		// If neither file loads, parsing is skipped and the flag keeps its default of false.
		if(response != null) {
			parse(response);
		}
	}

	/**
	 * Returns null instead of throwing when the asset is missing, which lets the constructor try
	 * the fallback.
	 */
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
			JSONObject urls = root.getJSONObject(JSON_FEATURES);

			// A missing key, or a value that cannot be read as a boolean, throws JSONException, so
			// the flag stays false.
			mIsConnectionEnable = urls.getBoolean(CONNECTIONS);
		} catch(JSONException e) {
			RLog.e(LOG_TAG, "Failed to parse the JSON: \n" + e.getLocalizedMessage());
		}
	}

	public boolean isConnectionEnable() {
		return mIsConnectionEnable;
	}
}

package com.fenvevik.reveal.utils;

import android.content.Context;

import com.fenvevik.reveal.infrastructure.RLog;

import java.io.FileNotFoundException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to access and provide unit of measure depending
 * on selected country
 */

public class UnitMeasureLocalized {

    private static final String LOG_TAG = UnitMeasureLocalized.class.getSimpleName();
    /** Key used to identify flag used for unit of measure in JSON file */
    private static final String JSON_UNIT_TAG = "unit-of-measure";
    /** Key used to identify flag used for MGDL unit of measure in JSON file */
    private static final String MGDL_TAG = "mgdl";
    /** Key used to identify flag used for MMOL unit of measure in JSON file */
    private static final String MMOL_TAG = "mmol";
    /** File extension of the localized JSON files */
    private static final String FORMAT = ".json";

    /** Flag used to identify if MGDL unit of measure is selected based on country */
    private int mMGDL = -1;
    /** Flag used to identify if MMOL unit of measure is selected based on country */
    private int mMMOL = -1;

    /**
     * Constructor that initializes instance of this class
     * @param context is an instance for the context of parsing
     * @param path is file location to be used by default
     * @param language is language spoken depending on selected country
     */
    public UnitMeasureLocalized(final Context context, final String path, final String language) {

        // Builds "<path>/<language>.json" with the language lowercased, e.g. path "country/FRANCE"
        // and language "FRENCH" give "country/FRANCE/french.json".
        String payload = loadFile(context, path + "/" + language.toLowerCase(Locale.ROOT) + FORMAT);

        // A missing localized file falls back to the US English file.
        if (payload == null) {
            payload = loadFile(context, "country/ENGLISH_US/english_us.json");
        }

        // If neither file loads, both flags stay -1, so isMGDL and isMMOL both return false.
        if (payload != null) {
            this.parse(payload);
        }
    }

    /**
     * Method used to load file using CommonUtil to retrieve
     * payload as a string
     * @param context is instance of current context
     * @param path is file location to load payload from
     * @return value assigned as payload
     */
    private String loadFile(final Context context, final String path) {

        String payload = null;

        try {
            payload = CommonUtil.loadJSONFromAsset(context, path);
        } catch (FileNotFoundException fileNotFoundError) {
            /**
             * Exception won't be handled since file is not mandatory
             */
        }

        return payload;
    }

    /**
     * Method used to parse JSON payload using JSONObject with
     * all parameter reference
     * @param payload is string instance used to parse
     */
    private void parse(final String payload) {

        try {
            final JSONObject jsonObject = new JSONObject(payload);

            final JSONObject unitOfMeasure = jsonObject.getJSONObject(JSON_UNIT_TAG);

            // Each flag is stored as soon as it is read, so a missing "mmol" key still keeps the
            // "mgdl" value.
            mMGDL = unitOfMeasure.getInt(MGDL_TAG);
            mMMOL = unitOfMeasure.getInt(MMOL_TAG);
        } catch (JSONException e) {
            // On a parse error, any flag not yet read keeps its previous value.
            RLog.e(LOG_TAG, "Failed to parse the JSON: " + "\n" + e.getLocalizedMessage());
        }
    }

    public boolean isMGDL() {
        // Only the value 1 counts as selected, and both flags can be true at once.
        return mMGDL == 1;
    }

    public boolean isMMOL() {
        return mMMOL == 1;
    }
}

/*
 * Loads a company record (name, care phone, care email, website) from a JSON asset chosen by
 * locale and exposes it through four getters. The constructor does all the work: it tries the
 * locale file, falls back to a fixed US English asset when that load returns null, then parses the
 * "company" object into the fields. Fields stay null when neither asset loads or parsing fails, so
 * every getter can return null.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;

import com.fenvevik.reveal.infrastructure.RLog;

import java.io.FileNotFoundException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyLocalized {

    private static final String NAME_TAG = "name";
    private static final String PHONE_NUMBER_TAG = "care_phone_number";
    private static final String CARE_EMAIL_TAG = "care_email";
    private static final String WEBSITE_URL_TAG = "website_url";
    private static final String FORMAT = ".json";
    private static final String LOG_TAG = CompanyLocalized.class.getSimpleName();
    private static final String JSON_COMPANY_TAG = "company";

    private String mName = null;
    private String mPhone = null;
    private String mEmail = null;
    private String mWebsite = null;

    /**
     * Constructor
     *
     * @param context Context
     * @param path    asset folder of the localized files
     * @param locale  language key, used as file name
     */
    public CompanyLocalized(Context context, String path, String locale) {

        // The locale is lowercased with Locale.ROOT so the file name does not depend on device
        // language rules; path "p" and locale "EN_GB" give "p/en_gb.json".
        String response =
                loadFile(context, path + "/" + locale.toLowerCase(Locale.ROOT) + FORMAT);

        if (response == null) {
            response = loadFile(context, "country/ENGLISH_US/english_us.json");
        }

        if (response != null) {
            parse(response);
        }
    }

    /**
     * Load File
     *
     * @param context
     * @param path
     * @return String
     */
    private String loadFile(Context context, String path) {
        String response = null;
        try {
            // CommonUtil.loadJSONFromAsset already catches IOException, which covers a missing
            // asset, logs it and returns null, so null is what signals a failed load here.
            response = CommonUtil.loadJSONFromAsset(context, path);
        } catch (FileNotFoundException e) {

        }
        return response;
    }

    /**
     * Parse
     *
     * @param response
     */
    private void parse(String response) {
        try {
            JSONObject obj = (new JSONObject(response)).getJSONObject(JSON_COMPANY_TAG);
            // getString throws on a missing key, so fields fill in order until the first failure:
            // without care_email, mName and mPhone are set while mEmail and mWebsite stay null.
            mName = obj.getString(NAME_TAG);
            mPhone = obj.getString(PHONE_NUMBER_TAG);
            mEmail = obj.getString(CARE_EMAIL_TAG);
            mWebsite = obj.getString(WEBSITE_URL_TAG);
        } catch (JSONException e) {
            RLog.e(LOG_TAG, "Failed to parse the JSON: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Get Name
     *
     * @return String
     */
    public String getName() {
        return mName;
    }

    /**
     * Get Phone
     *
     * @return String
     */
    public String getPhone() {
        return mPhone;
    }

    /**
     * Get Email
     *
     * @return String
     */
    public String getEmail() {
        return mEmail;
    }

    /**
     * Get Website
     *
     * @return String
     */
    public String getWebsite() {
        return mWebsite;
    }


}

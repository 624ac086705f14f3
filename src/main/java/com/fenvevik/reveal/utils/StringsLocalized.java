package com.fenvevik.reveal.utils;

import android.content.Context;

import com.fenvevik.reveal.infrastructure.RLog;

import java.io.FileNotFoundException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StringsLocalized {
	
	private static final String LOG_TAG = StringsLocalized.class.getSimpleName();
	
	//JSON tags
	private static final String JSON_URLS = "strings";

	//String tags
	private static final String COPYRIGHT_TAG = "copyright";
	/**
	 * The privacy policy text is read from the "terms_agreement" key.
	 */
	private static final String PRIVACY_POLICY_ADITIONAL_TAG = "terms_agreement";
	private static final String OPT_IN_TAG = "opt_in";
	private static final String SHARE_AGREEMENT_TAG = "share_agreement";
    private static final String DISCLAIMER_OFFICE = "disclaimer_office";
    private static final String CONFIRM_OFFICE = "confirm_office";

	//Localized tags
	private String mCopyRight;
	private String mPrivacyPolicyAditional;
	private String mOptIn;
    private String mShareAgreement;
    private String mDisclaimerOffice;
    private String mConfirmOffice;

	//File name format
	private static final String FORMAT = ".json";

	public StringsLocalized(Context pContext, String pFolder,
			String pCountryISO) {
		// For example, folder "text" with ISO "FR" reads "text/fr.json".
		String path = pFolder + "/" + pCountryISO.toLowerCase(Locale.ROOT) + FORMAT;

		String response = loadFile(pContext, path);

		if(response == null){
            // This fixed fallback is used whatever folder was passed in.
            response = loadFile(pContext, "country/ENGLISH_US/english_us" + FORMAT);
		}

		// When no file loads, every getter returns null.
		if(response != null)
			parse(response);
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
			JSONObject urls = root.getJSONObject(JSON_URLS);

			// Values are read in order, so a missing key keeps the strings already read and leaves
			// every later field null. getString also turns a number or boolean value into its text
			// form.
			mCopyRight = urls.getString(COPYRIGHT_TAG);
			mPrivacyPolicyAditional = urls.getString(PRIVACY_POLICY_ADITIONAL_TAG);
			mOptIn = urls.getString(OPT_IN_TAG);
			mShareAgreement = urls.getString(SHARE_AGREEMENT_TAG);
            mDisclaimerOffice = urls.getString(DISCLAIMER_OFFICE);
            mConfirmOffice = urls.getString(CONFIRM_OFFICE);
		} catch(JSONException e) {
			RLog.e(LOG_TAG, "Failed to parse the JSON: \n" + e.getLocalizedMessage());
		}
	}

	public String getCopyright() {
		return mCopyRight;
	}
	
	/**
	 * Returns the text read from the "terms_agreement" key.
	 */
	public String getPrivacyPolicy() {
		return mPrivacyPolicyAditional;
	}
	
	public String getOptIn() {
		return mOptIn;
	}
	
	public String getShareAgreement() {
		return mShareAgreement;
	}

    public String getDisclaimerOffice() {
        return mDisclaimerOffice;
    }

    public String getConfirmOffice() {
        return mConfirmOffice;
    }
}

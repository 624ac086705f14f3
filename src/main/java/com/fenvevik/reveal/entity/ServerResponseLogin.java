/*
 * Gson-mapped login reply carrying a token, a consent-required flag, a country code and an email;
 * getCountryIso returns the country field as read. It is Serializable, so it can be stored or
 * passed whole.
 */
package com.fenvevik.reveal.entity;

import com.fenvevik.reveal.entities.UtcCalendar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerResponseLogin implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("token")
	private String mToken;

	@SerializedName("consentRequired")
	private boolean mConsentRequired;

	@SerializedName("country")
	private String mCountry;

	@SerializedName("email")
	private String mEmail;

	/**
	 * Stamped on the device by setValidateToken with the current UtcCalendar time. It stays 0
	 * until that is called.
	 */
	private long mTimeValidateToken;

	public String getCountryIso() {
		return mCountry;
	}

	public String getToken() {
		return mToken;
	}

	public void setValidateToken() {
		// Each call replaces the earlier stamp.
		mTimeValidateToken = new UtcCalendar().getTimeInMillis();
	}

	public long getTimeValidateToken() {
		return mTimeValidateToken;
	}

	public String getEmail() {
		return mEmail;
	}

	public boolean isConsentRequired() {
		return mConsentRequired;
	}

}

/*
 * Gson-mapped server error body with an errorCode and a message. The constants are known errorCode
 * values, held as strings because a code may be numeric text or a word such as UNAUTHORIZED.
 */
package com.fenvevik.reveal.entity;

import com.google.gson.annotations.SerializedName;

public class ServerResponseError {
	public static final String ACCOUNT_AUTHENTICATION_FAILED = "10001";
	public static final String INVALID_TOKEN = "10000";
	public static final String ACCOUNT_LOCKED = "10002";
	public static final String INVALID_CREDENTIALS_TOKEN = "UNAUTHORIZED";

	@SerializedName("errorCode")
	private String mErrorCode;

	@SerializedName("message")
	private String mErrorString;

	public ServerResponseError(String errorCode, String errorString) {
		mErrorString = errorString;
		mErrorCode = errorCode;
	}

	public String getErrorCode() {
		return mErrorCode;
	}

	public String getErrorString() {
		return mErrorString;
	}

}

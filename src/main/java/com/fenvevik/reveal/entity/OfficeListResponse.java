/*
 * Gson wrapper for an office list response: a success flag plus the list of offices.
 */
package com.fenvevik.reveal.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfficeListResponse implements Serializable {

	@SerializedName("success")
	private boolean mStatus = false;

	@SerializedName("response")
	private ArrayList<Office> mResponse = null;

	/**
	 * Returns null when the JSON has no "response" key.
	 */
	public List<Office> getContent() {
		return mResponse;
	}

	public boolean isSuccess() {
		return mStatus;
	}
}

/*
 * Gson-mapped reply to an office search: a success flag and a nested Response with the found
 * clinic's id, name, formatted phone and code, plus a message, status code, reason and fault.
 * Missing keys keep defaults of empty strings, -1 and false.
 */
package com.fenvevik.reveal.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfficeSearchResponse implements Serializable
{

	@SerializedName("response")
	private Response mResponse = null;
	@SerializedName("success")
	private boolean mStatus = false;

	public Response getResponse()
	{
		// Built and cached on first access when the JSON has no response object, so this getter
		// never returns null.
		if (mResponse == null)
		{
			mResponse = new Response();
		}
		return mResponse;
	}

	public boolean isSuccess()
	{
		return mStatus;
	}

	public static class Response implements Serializable
	{
		@SerializedName("clinicId")
		private String mClinicId = "";
		@SerializedName("clinicName")
		private String mClinicName = "";
		@SerializedName("clinicPhoneFormatted")
		private String mClinicPhoneFormatted = "";
		@SerializedName("clinicCode")
		private String mClinicCode = "";
		@SerializedName("message")
		private String mMessage = "";
		/**
		 * Stays -1 when the reply carries no statusCode.
		 */
		@SerializedName("statusCode")
		private int mStatusCode = -1;
		@SerializedName("reason")
		private String mReason = "";
		@SerializedName("fault")
		private String mFault = "";

		public String getClinicId()
		{
			return mClinicId;
		}

		public String getClinicName()
		{
			return mClinicName;
		}

		public String getClinicPhoneFormatted()
		{
			return mClinicPhoneFormatted;
		}

		public String getClinicCode()
		{
			return mClinicCode;
		}

		public String getMessage()
		{
			return mMessage;
		}

		public int getStatusCode()
		{
			return mStatusCode;
		}

		public String getReason()
		{
			return mReason;
		}

		public String getFault()
		{
			return mFault;
		}

	}

}

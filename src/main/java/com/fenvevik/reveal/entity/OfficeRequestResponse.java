/*
 * Gson-mapped reply to an office request: a success flag and a nested Response with clinic and
 * request ids, a message, a status code, and reason and fault text. Keys the JSON lacks keep the
 * defaults of empty strings, -1 and false.
 */
package com.fenvevik.reveal.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfficeRequestResponse implements Serializable
{
	@SerializedName("response")
	private Response mResponse = null;
	@SerializedName("success")
	private boolean mStatus = false;

	public Response getResponse()
	{
		// A reply with no response object leaves this null, so an empty Response is built and
		// cached and callers read its defaults instead of handling null.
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
		@SerializedName("id")
		private String mId = "";
		@SerializedName("message")
		private String mMessage = "";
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

		public String getId()
		{
			return mId;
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

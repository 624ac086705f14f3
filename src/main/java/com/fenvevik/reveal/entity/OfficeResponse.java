/*
 * Result that a parser fills step by step: a success flag, a response code, error and fault text,
 * and a list of Office entries. Until setters change it, it reads as a failure, with success false
 * and the generic error code.
 */
package com.fenvevik.reveal.entity;

import com.fenvevik.reveal.manager.parser.ParserResult;

import java.util.ArrayList;
import java.util.List;

public class OfficeResponse extends ParserResult
{

	/**
	 * Zero is the only success code; every failure code is negative, from -1 generic down to -7.
	 */
	public static final int RESPONSE_CODE_OK = 0;

	public static final int RESPONSE_CODE_MAX_CLINICS = -7;
	public static final int RESPONSE_CODE_NO_INTERNET = -6;
	public static final int RESPONSE_CODE_REQUEST_NOT_FOUND = -5;
	public static final int RESPONSE_CODE_REQUEST_ALREADY_DELETED = -4;
	public static final int RESPONSE_CODE_REQUEST_ALREADY_MADE = -3;
	public static final int RESPONSE_CODE_CLINIC_NOT_FOUND = -2;
	public static final int RESPONSE_CODE_GENERIC_ERROR = -1;

	private boolean mIsSuccess = false;
	private int mResponseCode = RESPONSE_CODE_GENERIC_ERROR;

	private String mError = null;

	private String mFault = null;

	private ArrayList<Office> mContent = new ArrayList<Office>();

	public void setFault(final String fault)
	{
		this.mFault = fault;
	}

	public String getFault()
	{
		return this.mFault;
	}

	public void setResponseCode(final int code)
	{
		this.mResponseCode = code;
	}

	public int getResponseCode()
	{
		return this.mResponseCode;
	}

	public void setSuccess(final boolean success)
	{
		this.mIsSuccess = success;
	}

	public boolean isSuccess()
	{
		return this.mIsSuccess;
	}

	public String getError()
	{
		return this.mError;
	}

	public void setError(final String error)
	{
		this.mError = error;
	}

	public ArrayList<Office> getContent()
	{
		return this.mContent;
	}

	public void setContent(final List<Office> content)
	{
		// The list is emptied and refilled in place, so a list already returned by getContent sees
		// the change; passing that same list leaves it empty, because it is cleared before being
		// copied.
		this.mContent.clear();
		this.mContent.addAll(content);
	}

	public void addOffice(final Office office)
	{
		mContent.add(office);
	}

}

/*
 * Holds one language entry, with -1 and null as the unset defaults, and keeps the primary marker
 * as an int that is read back as a boolean.
 */
package com.fenvevik.reveal.entity;

import java.io.Serializable;

public class Language implements Serializable {
	private int mId = -1;
	private String mIso = null;
	private String mText = null;
	private String mKey = null;
	private String mDefaultTranslation = null;
	private int mPrimary = -1;

	public int getId() {
		return mId;
	}

	public void setId(int mId) {
		this.mId = mId;
	}

	public String getIso() {
		return mIso;
	}

	public void setIso(String mIso) {
		this.mIso = mIso;
	}

	public String getText() {
		return mText;
	}

	public void setText(String mText) {
		this.mText = mText;
	}

	public String getKey() {
		return this.mKey;
	}

	public void setKey(String mKey) {
		this.mKey = mKey;
	}

	public String getDefaultTranslation() {
		return mDefaultTranslation;
	}

	public void setDefaultTranslation(String mDefaultTranslation) {
		this.mDefaultTranslation = mDefaultTranslation;
	}

	public void setPrimary(int mPrimary) {
		this.mPrimary = mPrimary;
	}

	/**
	 * Only a stored value of exactly 1 counts as primary, so the default of -1 or a value of 0
	 * gives false.
	 */
	public boolean isPrimary() {
		return mPrimary == 1 ? true : false;
	}
}

package com.fenvevik.reveal.entity;

import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;

/**
 * A row of the reminders table: a reminder title the user can pick, and whether it is in use.
 */
public class Reminder implements Serializable {
	private String mId;
	private String mTitle;
	private int mStatus;

	public Reminder() {
	}

	/**
	 * Reads the row the cursor is on. The title is kept as stored, so writing it back leaves the
	 * row unchanged.
	 */
	public Reminder(Cursor cursor, Context context) {
		mId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
		mTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		mStatus = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
	}

	public String getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}
}

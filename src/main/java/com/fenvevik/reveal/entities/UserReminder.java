/*
 * Reminder entity (id, user id, repeat type, title, body, update time, status and a reference
 * time). It can be built from a database cursor row or passed between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. The listener lists inherited from ListenerSupport are not parcelled.
 */
package com.fenvevik.reveal.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserReminder extends ListenerSupport<UserReminder> implements Serializable, Parcelable {

	private String    id;
	private String    userId;
	private int       repeatType;
	private String    title;
	private String    body;
	private long      dateUpdated;
	private int       status;
	private long      dateRef;
	public UserReminder() {}

	public long getDateUpdated() {
		return dateUpdated;
	}

	public String getId() {
		return id;
	}

	public int getRepeatType() {
		return repeatType;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setDateRef(long dateRef) {
		this.dateRef = dateRef;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRepeatType(int repeatType) {
		this.repeatType = repeatType;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public int describeContents() {
		// 0 means no special objects, such as file descriptors, are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Write order must stay in step with UserReminder(Parcel). A field added, removed or moved
		// on one side only shifts every later read.
		out.writeString(id);
		out.writeString(userId);
		out.writeInt(repeatType);
		out.writeString(title);
		out.writeString(body);
		out.writeLong(dateUpdated);
		out.writeInt(status);
		out.writeLong(dateRef);
	}

	public String getBody() {
		return body;
	}

	/**
	 * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<UserReminder> CREATOR
	                = new Parcelable.Creator<UserReminder>() {
		@Override
		public UserReminder createFromParcel(Parcel in) {
			return new UserReminder(in);
		}
		@Override
		public UserReminder[] newArray(int size) {
			return new UserReminder[size];
		}
	};

	public long getDateRef() {
		return dateRef;
	}

	public UserReminder(Parcel in) {
		id              = in.readString();
		userId          = in.readString();
		repeatType      = in.readInt();
		title           = in.readString();
		body            = in.readString();
		dateUpdated     = in.readLong();
		status          = in.readInt();
		dateRef         = in.readLong();
	}



	public UserReminder (Cursor item) {
		this.setId(item.getString(item.getColumnIndex("_id")));
		this.setUserId(item.getString(item.getColumnIndex("userid")));
		this.setTitle(item.getString(item.getColumnIndex("title")));
		// repeattype and status are read as strings and parsed with Integer.valueOf, so a
		// non-numeric or null column throws NumberFormatException. The two times are read directly
		// as longs.
		this.setRepeatType(Integer.valueOf(item.getString(item.getColumnIndex("repeattype"))));

		this.setBody(item.getString(item.getColumnIndex("body")));
		this.setDateUpdated(item.getLong(item.getColumnIndex("dateupdated")));
		this.setStatus(Integer.valueOf(item.getString(item.getColumnIndex("status"))));
		this.setDateRef(item.getLong(item.getColumnIndex("dateref")));
	}

}

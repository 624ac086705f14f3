package com.fenvevik.reveal.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * <p>
 * A UserReminder entity.
 * </p>
 *
 */
public class UserReminder extends SimpleObservable<UserReminder> implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final int REMINDER_STATUS_AVAILABLE = 1;

    /** Repeat never. */
    public static final int REMINDER_NEVER = 1;

    /** Repeat daily. */
    public static final int REMINDER_DAILY = 2;

    /** Repeat weekly. */
    public static final int REMINDER_WEEKLY = 3;

    /** Repeat monthly. */
    public static final int REMINDER_MONTHLY = 4;

    /** Repeat annually. */
    public static final int REMINDER_ANNUALLY = 5;

    /** Reminder id. */
    private String id;

    /** The created user id for the reminder. */
    private String userId;

    /** The type of reminder. */
    private int repeatType;

    /** Reminder title. */
    private String title;

    /** Reminder description/body. */
    private String body;

    /** Reminder last modified time.  */
    private long dateUpdated;

    /** Active status of the reminder.  */
    private int status;

    /** Reference date of the reminder.  */
    private long dateRef;

    /**
     * Leaves every field at its default. Listeners start empty.
     */
    public UserReminder() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later field.
     */
    public UserReminder(final Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.repeatType = in.readInt();
        this.title = in.readString();
        this.body = in.readString();
        this.dateUpdated = in.readLong();
        this.status = in.readInt();
        this.dateRef = in.readLong();
    }

    /**
     * The columns must be present. repeattype and status are read as strings and parsed, so a null
     * or non-numeric value throws NumberFormatException.
     */
    public UserReminder(final Cursor cursor) {
        this.setId(cursor.getString(cursor.getColumnIndex("_id")));
        this.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
        this.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        this.setRepeatType(Integer.valueOf(cursor.getString(cursor.getColumnIndex("repeattype"))));
        this.setBody(cursor.getString(cursor.getColumnIndex("body")));
        this.setDateUpdated(cursor.getLong(cursor.getColumnIndex("dateupdated")));
        this.setStatus(Integer.valueOf(cursor.getString(cursor.getColumnIndex("status"))));
        this.setDateRef(cursor.getLong(cursor.getColumnIndex("dateref")));
    }

    /**
     * @return the dateRef
     */
    public long getDateRef() {
        return dateRef;
    }

    /**
     * @param dateRef
     *            the dateRef to set
     */
    public void setDateRef(long dateRef) {
        this.dateRef = dateRef;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the repeatType
     */
    public int getRepeatType() {
        return repeatType;
    }

    /**
     * @param repeatType
     *            the repeatType to set
     */
    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the body
     */
    public String getBody() {
        return body;
    }

    /**
     * @param body
     *            the body to set
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * @return the dateUpdated
     */
    public long getDateUpdated() {
        return dateUpdated;
    }

    /**
     * @param dateUpdated
     *            the dateUpdated to set
     */
    public void setDateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor. Only these eight fields travel; listeners are not
     * carried.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeInt(this.repeatType);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeLong(this.dateUpdated);
        dest.writeInt(this.status);
        dest.writeLong(this.dateRef);
    }

    /**
     * Required by Parcelable to rebuild instances, through the Parcel constructor, on the
     * receiving side.
     */
    public static final Parcelable.Creator<UserReminder> CREATOR = new Parcelable.Creator<UserReminder>() {
        @Override
        public UserReminder createFromParcel(Parcel source) {
            return new UserReminder(source);
        }

        @Override
        public UserReminder[] newArray(int size) {
            return new UserReminder[size];
        }
    };

}

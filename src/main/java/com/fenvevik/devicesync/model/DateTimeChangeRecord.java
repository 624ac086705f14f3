package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common data model for a datetime change record.
 */
@SuppressWarnings({"NullableProblems", "unused", "WeakerAccess"})
public class DateTimeChangeRecord implements Parcelable
{
    public static final Creator<DateTimeChangeRecord> CREATOR = new Creator<DateTimeChangeRecord>() {
        public DateTimeChangeRecord createFromParcel(Parcel in) {
            return new DateTimeChangeRecord(in);
        }

        public DateTimeChangeRecord[] newArray(int size) {
            return new DateTimeChangeRecord[size];
        }
    };

    private final int mIndex;
    private final long mNewDate;
    private final long mOldDate;
    private final boolean mIsCorrupted;


    public int describeContents()
    {
        return 0;
    }


    /**
     * Return the unique index of the record.
     * @return the unique index of the record
     */
    public int getIndex()
    {
        return mIndex;
    }


    /**
     * Return the changed unix date of the record.
     * @return the changed unix date of the record
     */
    public long getNewDate()
    {
        return mNewDate;
    }


    /**
     * Return the original unix date of the record.
     * @return the original unix date of the record
     */
    public long getOldDate()
    {
        return mOldDate;
    }

    /**
     * Return true if the record was corrupted.
     * @return whether or not the record was corrupted
     */
    public boolean isCorrupted()
    {
        return mIsCorrupted;
    }

    // The wire format is int, old date, new date, byte, which differs from the field declaration
    // order. The Parcel constructor reads in this same order.
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(mIndex);
        out.writeLong(mOldDate);
        out.writeLong(mNewDate);
        // Stored as 1 or 0. Any nonzero byte reads back as true.
        out.writeByte((byte) (mIsCorrupted ? 1 : 0));
    }


    // Old date comes before new date. Both are long, so swapped arguments still compile. The
    // builder passes them in this order.
    DateTimeChangeRecord(int index, long oldDate, long newDate, boolean isCorrupted)
    {
        mIndex = index;
        mOldDate = oldDate;
        mNewDate = newDate;
        mIsCorrupted = isCorrupted;
    }

    private DateTimeChangeRecord(Parcel in)
    {
        mIndex = in.readInt();
        mOldDate = in.readLong();
        mNewDate = in.readLong();
        mIsCorrupted = in.readByte() != 0;
    }
}

package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A data model for a battery change record.
 */
@SuppressWarnings({"NullableProblems", "unused", "WeakerAccess"})
public class BatteryChangeRecord implements Parcelable
{
    // BatteryChangeRecordResponse uses this to recreate its list of records from a parcel.
    public static final Creator<BatteryChangeRecord> CREATOR = new Creator<BatteryChangeRecord>() {
        public BatteryChangeRecord createFromParcel(Parcel in) {
            return new BatteryChangeRecord(in);
        }

        public BatteryChangeRecord[] newArray(int size) {
            return new BatteryChangeRecord[size];
        }
    };

    private final int mIndex;
    private final long mDate;
    private final boolean mIsCorrupted;


    public int describeContents()
    {
        return 0;
    }


    /**
     * Return the unix date of the record.
     * @return the unix date of the record
     */
    public long getDate()
    {
        return mDate;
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
     * Return true if the record was corrupted.
     * @return whether or not the record was corrupted
     */
    public boolean isCorrupted()
    {
        return mIsCorrupted;
    }

    // The wire format is int, long, byte. The Parcel constructor must read in exactly this order.
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(mIndex);
        out.writeLong(mDate);
        // Stored as 1 or 0. Any nonzero byte reads back as true.
        out.writeByte((byte) (mIsCorrupted ? 1 : 0));
    }


    // This constructor is package-private, so code outside this package gets records from
    // BatteryChangeRecordBuilder.
    BatteryChangeRecord(int index, long date, boolean isCorrupted)
    {
        mIndex = index;
        mDate = date;
        mIsCorrupted = isCorrupted;
    }

    private BatteryChangeRecord(Parcel in)
    {
        mIndex = in.readInt();
        mDate = in.readLong();
        mIsCorrupted = in.readByte() != 0;
    }
}

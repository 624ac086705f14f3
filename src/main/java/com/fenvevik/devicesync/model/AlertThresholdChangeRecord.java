package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common data model for an alert threshold change record.
 */
@SuppressWarnings({"NullableProblems", "unused"})
public class AlertThresholdChangeRecord implements Parcelable
{
    // Rebuilds a record through the private Parcel constructor. AlertThresholdChangeRecordResponse
    // uses it to recreate its list from a parcel.
    public static final Creator<AlertThresholdChangeRecord> CREATOR = new Creator<AlertThresholdChangeRecord>() {
        public AlertThresholdChangeRecord createFromParcel(Parcel in) {
            return new AlertThresholdChangeRecord(in);
        }

        public AlertThresholdChangeRecord[] newArray(int size) {
            return new AlertThresholdChangeRecord[size];
        }
    };

    private final int mIndex;
    private final long mDate;
    private final int mHiThreshold;
    private final int mLoThreshold;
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
     * Return the high threshold value of the record.
     * @return the high threshold value of the record
     */
    public int getHiThreshold()
    {
        return mHiThreshold;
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
     * Return the low threshold value of the record.
     * @return the low threshold value of the record
     */
    public int getLoThreshold()
    {
        return mLoThreshold;
    }

    /**
     * Return true if the record was corrupted.
     * @return whether or not the record was corrupted
     */
    public boolean isCorrupted()
    {
        return mIsCorrupted;
    }

    // The field order here is the wire format: int, long, int, int, byte. The Parcel constructor
    // must read in exactly this order, or every later field is shifted.
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(mIndex);
        out.writeLong(mDate);
        out.writeInt(mHiThreshold);
        out.writeInt(mLoThreshold);
        // The boolean travels as one byte, 1 or 0. Reading treats any nonzero byte as true.
        out.writeByte((byte) (mIsCorrupted ? 1 : 0));
    }


    // This constructor is package-private, so code outside this package gets records from
    // AlertThresholdChangeRecordBuilder.
    AlertThresholdChangeRecord(int index, long date, int hiThreshold, int loThreshold, boolean isCorrupted)
    {
        mIndex = index;
        mDate = date;
        mHiThreshold = hiThreshold;
        mLoThreshold = loThreshold;
        mIsCorrupted = isCorrupted;
    }

    private AlertThresholdChangeRecord(Parcel in)
    {
        mIndex = in.readInt();
        mDate = in.readLong();
        mHiThreshold = in.readInt();
        mLoThreshold = in.readInt();
        mIsCorrupted = in.readByte() != 0;
    }

}

/*
 * Holds one immutable error record of nine values and moves it through a Parcel. Instances come
 * from the package-private constructor, which the builder in this package calls, or from CREATOR
 * reading a parcel. writeToParcel and the Parcel constructor must keep the same field order, since
 * parcel values carry no names.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorRecord implements Parcelable {
    private final int mIndex;
    private final int mFileId;
    private final int mLineNumber;
    private final int mErrorNumber;
    private final int mErrorSubCode;
    private final long mDate;
    private final String mProductCode;
    private final int mTestCounter;
    private final boolean mIsCorrupted;

    /**
     * Package-private, so code outside the package gets instances through the builder or CREATOR;
     * every argument is stored unchanged.
     */
    ErrorRecord(
            int index, int fileId, int lineNumber, int errorNumber, int errorSubCode,
            long date, String productCode, int testCounter, boolean isCorrupted) {
        this.mIndex = index;
        this.mFileId = fileId;
        this.mLineNumber = lineNumber;
        this.mErrorNumber = errorNumber;
        this.mErrorSubCode = errorSubCode;
        this.mDate = date;
        this.mProductCode = productCode;
        this.mTestCounter = testCounter;
        this.mIsCorrupted = isCorrupted;
    }

    private ErrorRecord(Parcel in) {
        mIndex = in.readInt();
        mFileId = in.readInt();
        mLineNumber = in.readInt();
        mErrorNumber = in.readInt();
        mErrorSubCode = in.readInt();
        mDate = in.readLong();
        mProductCode = in.readString();
        mTestCounter = in.readInt();
        // The flag travels as one byte: any nonzero byte reads as true, which matches the 1 or 0
        // written by writeToParcel.
        mIsCorrupted = in.readByte() != 0;
    }

    public static final Creator<ErrorRecord> CREATOR = new Creator<ErrorRecord>() {
        @Override
        public ErrorRecord createFromParcel(Parcel in) {
            return new ErrorRecord(in);
        }

        @Override
        public ErrorRecord[] newArray(int size) {
            return new ErrorRecord[size];
        }
    };

    public long getDate() {
        return mDate;
    }

    public int getErrorNumber() {
        return mErrorNumber;
    }

    public int getErrorSubCode() {
        return mErrorSubCode;
    }

    public int getFileId() {
        return mFileId;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getLineNumber() {
        return mLineNumber;
    }

    public String getProductCode() {
        return mProductCode;
    }

    public int getTestCounter() {
        return mTestCounter;
    }

    public boolean isCorrupted() {
        return mIsCorrupted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is five ints, a long, a String, an int and a byte; reordering any write
        // without the same change in the Parcel constructor makes every later read return
        // mismatched values.
        parcel.writeInt(mIndex);
        parcel.writeInt(mFileId);
        parcel.writeInt(mLineNumber);
        parcel.writeInt(mErrorNumber);
        parcel.writeInt(mErrorSubCode);
        parcel.writeLong(mDate);
        parcel.writeString(mProductCode);
        parcel.writeInt(mTestCounter);
        parcel.writeByte((byte) (mIsCorrupted ? 1 : 0));
    }
}

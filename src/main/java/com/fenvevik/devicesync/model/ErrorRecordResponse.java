/*
 * Wraps a list of error records and an int index as a Parcelable. Each record is flattened through
 * its own writeToParcel by writeTypedList and rebuilt with ErrorRecord.CREATOR, after which the
 * index is read.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ErrorRecordResponse implements Parcelable {
    private final List<ErrorRecord> mErrorRecords;
    private final int mErrorIndex;

    public ErrorRecordResponse(List<ErrorRecord> errorRecords, int errorIndex) {
        // Stores the list reference itself, not a copy.
        this.mErrorRecords = errorRecords;
        this.mErrorIndex = errorIndex;
    }

    private ErrorRecordResponse(Parcel in) {
        mErrorRecords = in.createTypedArrayList(ErrorRecord.CREATOR);
        mErrorIndex = in.readInt();
    }

    /**
     * Empty result: a new mutable list and index 0, so callers can iterate getErrorRecords without
     * a null check.
     */
    public ErrorRecordResponse() {
        mErrorRecords = new ArrayList<>();
        mErrorIndex = 0;
    }

    public static final Creator<ErrorRecordResponse> CREATOR = new Creator<ErrorRecordResponse>() {
        @Override
        public ErrorRecordResponse createFromParcel(Parcel in) {
            return new ErrorRecordResponse(in);
        }

        @Override
        public ErrorRecordResponse[] newArray(int size) {
            return new ErrorRecordResponse[size];
        }
    };

    public List<ErrorRecord> getErrorRecords() {
        return mErrorRecords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(mErrorRecords);
        parcel.writeInt(mErrorIndex);
    }
}

/*
 * Carries a list of date-time change records together with an int index across process boundaries
 * as a Parcelable. The parcel holds the typed list first and the index second, and the private
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class DateTimeChangeRecordResponse implements Parcelable {
    private final List<DateTimeChangeRecord> mDateTimeChangeRecords;
    private final int mDateTimeChangeIndex;

    public DateTimeChangeRecordResponse(List<DateTimeChangeRecord> dateTimeChangeRecords,
                                 int dateTimeChangeIndex) {
        // The list reference is kept as given, not copied, so later changes by the caller show
        // through getDateTimeChangeRecords.
        this.mDateTimeChangeRecords = dateTimeChangeRecords;
        this.mDateTimeChangeIndex = dateTimeChangeIndex;
    }

    private DateTimeChangeRecordResponse(Parcel in) {
        mDateTimeChangeRecords = in.createTypedArrayList(DateTimeChangeRecord.CREATOR);
        mDateTimeChangeIndex = in.readInt();
    }

    /**
     * Gives an empty, mutable list and index 0 when there is nothing to report.
     */
    public DateTimeChangeRecordResponse() {
        this.mDateTimeChangeRecords = new ArrayList<>();
        this.mDateTimeChangeIndex = 0;
    }

    public static final Creator<DateTimeChangeRecordResponse> CREATOR = new Creator<DateTimeChangeRecordResponse>() {
        @Override
        public DateTimeChangeRecordResponse createFromParcel(Parcel in) {
            return new DateTimeChangeRecordResponse(in);
        }

        @Override
        public DateTimeChangeRecordResponse[] newArray(int size) {
            return new DateTimeChangeRecordResponse[size];
        }
    };

    public List<DateTimeChangeRecord> getDateTimeChangeRecords() {
        return mDateTimeChangeRecords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(mDateTimeChangeRecords);
        parcel.writeInt(mDateTimeChangeIndex);
    }
}

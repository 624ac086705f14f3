/*
 * Carries a list of alert threshold change records together with an int index across a Parcel. The
 * constructor keeps the caller's list reference and the getter returns that same list, while
 * writeToParcel and the Parcel constructor must handle the list and the index in one shared order.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("NullableProblems")
public final class AlertThresholdChangeRecordResponse implements Parcelable
{

    public static final Creator<AlertThresholdChangeRecordResponse> CREATOR = new Creator<AlertThresholdChangeRecordResponse>() {
        public AlertThresholdChangeRecordResponse createFromParcel(Parcel in) {
            return new AlertThresholdChangeRecordResponse(in);
        }

        public AlertThresholdChangeRecordResponse[] newArray(int size) {
            return new AlertThresholdChangeRecordResponse[size];
        }
    };

    private final List<AlertThresholdChangeRecord> mAlertThresholdChangeRecords;
    private final int mAlertThresholdChangeIndex;

    public int describeContents()
    {
        return 0;
    }

    public List<AlertThresholdChangeRecord> getAlertThresholdChangeRecords()
    {
        return mAlertThresholdChangeRecords;
    }


    public void writeToParcel(Parcel out, int flags)
    {
        // The list is written first and the index second; the Parcel constructor reads them back
        // in exactly this order, so both sides must change together.
        out.writeTypedList(mAlertThresholdChangeRecords);
        out.writeInt(mAlertThresholdChangeIndex);
    }

    public AlertThresholdChangeRecordResponse(List<AlertThresholdChangeRecord> alertThresholdChangeRecords, int alertThresholdChangeIndex)
    {
        mAlertThresholdChangeRecords = alertThresholdChangeRecords;
        mAlertThresholdChangeIndex = alertThresholdChangeIndex;
    }

    private AlertThresholdChangeRecordResponse(Parcel in)
    {
        // Each element is rebuilt through AlertThresholdChangeRecord.CREATOR into a new ArrayList.
        mAlertThresholdChangeRecords = in.createTypedArrayList(AlertThresholdChangeRecord.CREATOR);
        mAlertThresholdChangeIndex = in.readInt();
    }
}

/*
 * Wraps a non-null list of battery change records and an int index so both can pass through a
 * Parcel; the constructor stores the caller's list itself, and the getter returns that same list.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public final class BatteryChangeRecordResponse implements Parcelable
{

    public static final Creator<BatteryChangeRecordResponse> CREATOR = new Creator<BatteryChangeRecordResponse>() {
        @Override
        public BatteryChangeRecordResponse createFromParcel(Parcel in) {
            return new BatteryChangeRecordResponse(in);
        }

        @Override
        public BatteryChangeRecordResponse[] newArray(int size) {
            return new BatteryChangeRecordResponse[size];
        }
    };

    @NonNull
    private final List<BatteryChangeRecord> mBatteryChangeRecords;
    private final int mBatteryChangeIndex;

    @Override public int describeContents()
    {
        return 0;
    }

    @NonNull
    public List<BatteryChangeRecord> getBatteryChangeRecords()
    {
        return mBatteryChangeRecords;
    }


    @Override public void writeToParcel(Parcel out, int flags)
    {
        // The order here, list then index, must match what the Parcel constructor reads.
        out.writeTypedList(mBatteryChangeRecords);
        out.writeInt(mBatteryChangeIndex);
    }

    public BatteryChangeRecordResponse(@NonNull List<BatteryChangeRecord> batteryChangeRecords, int batteryChangeIndex)
    {
        mBatteryChangeRecords = batteryChangeRecords;
        mBatteryChangeIndex = batteryChangeIndex;
    }

    private BatteryChangeRecordResponse(Parcel in)
    {
        // Each element is recreated through BatteryChangeRecord.CREATOR into a new ArrayList, so
        // the restored response holds its own list rather than the sender's.
        mBatteryChangeRecords = in.createTypedArrayList(BatteryChangeRecord.CREATOR);
        mBatteryChangeIndex = in.readInt();
    }
}

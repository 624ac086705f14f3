/*
 * Holds one integer blood glucose reading and reports it in either unit of UnitOfMeasure,
 * converting only for MMOLL; that integer is the only state and is all that gets parcelled.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvevik.devicesync.enumeration.UnitOfMeasure;

/**
 * A data model for a blood glucose value.
 */
@SuppressWarnings({"NullableProblems", "unused", "WeakerAccess"})
public final class BloodGlucoseValue implements Parcelable
{
    // Hard-coded blood glucose values.
    static final int MAXIMUM_VALUE = 600;
    // BloodGlucoseRecord.getError reports a non-negative value below MINIMUM_VALUE as low glucose
    // and one above MAXIMUM_VALUE as high glucose.
    static final int MINIMUM_VALUE = 20;

    public static final Creator<BloodGlucoseValue> CREATOR = new Creator<BloodGlucoseValue>() {
        public BloodGlucoseValue createFromParcel(Parcel in) {
            return new BloodGlucoseValue(in);
        }

        public BloodGlucoseValue[] newArray(int size) {
            return new BloodGlucoseValue[size];
        }
    };

    private final int mRawValue;


    private float getMGDLValue()
    {
        return mRawValue;
    }

    private float getMMOLValue()
    {
        // Multiplies by 0.555, rounds to a whole number and divides by ten, which leaves one
        // decimal place: a raw value of 180 gives 99.9, which rounds to 100 and is returned as
        // 10.0.
        return Math.round((mRawValue * 0.555f)) / 10.f;
    }


    public int describeContents()
    {
        return 0;
    }

    public int getRawValue()
    {
        return mRawValue;
    }

    public float getValue(UnitOfMeasure units) {
        if (units == UnitOfMeasure.MMOLL) {
            return getMMOLValue();
        } else {
            return getMGDLValue();
        }
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(mRawValue);
    }

    public BloodGlucoseValue(int rawValue) {
        mRawValue = rawValue;
    }

    private BloodGlucoseValue(Parcel in)
    {
        mRawValue = in.readInt();
    }

}

package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Threshold of a Tool on OneTouch device.
 */
public final class OneTouchToolThreshold implements Parcelable {

    /**
     * The field is final, so a threshold never changes after it is constructed.
     */
    private final int mToolThreshold;

    /**
     * Instantiates a new tool threshold.
     *
     * @param toolThreshold the tool threshold
     */
    OneTouchToolThreshold(int toolThreshold) {
        mToolThreshold = toolThreshold;
    }

    @Override
    public int describeContents() {
        // No file descriptors are in the contents, so 0 is returned.
        return 0;
    }

    /**
     * Gets tool threshold.
     *
     * @return the tool threshold
     */
    public int getToolThreshold() {
        return mToolThreshold;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single int is written here. The Parcel constructor must read exactly one int back.
        dest.writeInt(this.mToolThreshold);
    }

    /**
     * The object represents the parcel for transmit data.
     */
    public static final Parcelable.Creator<OneTouchToolThreshold> CREATOR =
            new Parcelable.Creator<OneTouchToolThreshold>() {
                @Override
                public OneTouchToolThreshold createFromParcel(Parcel p) {
                    return new OneTouchToolThreshold(p);
                }

                @Override
                public OneTouchToolThreshold[] newArray(int size) {
                    return new OneTouchToolThreshold[size];
                }
            };

    /**
     * Instantiates a new tool threshold from a parcel.
     *
     * @param input the input for parcelable data.
     */
    protected OneTouchToolThreshold(Parcel input) {
        // This must mirror writeToParcel, which writes only this one int.
        mToolThreshold = input.readInt();
    }

}

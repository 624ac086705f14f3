/*
 * Holds a list of award thresholds, looks them up by award type, and carries that list across
 * Android parcels. Instances come either from the builder in the same package or from CREATOR when
 * a parcel is read. Lookups match list elements by equals and return the stored element.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvevik.devicesync.enumeration.AwardType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public final class OneTouchAwardThreshold implements Parcelable {
    private List<AwardType> awardTypeThresholds;

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller show through
     * getAwardThresholds.
     */
    OneTouchAwardThreshold(List<AwardType> awardTypeThreshold) {
        this.awardTypeThresholds = awardTypeThreshold;
    }

    /**
     * Reads back the list written by writeToParcel, using AwardType's class loader to rebuild the
     * elements.
     */
    protected OneTouchAwardThreshold(Parcel in) {
        this.awardTypeThresholds = new ArrayList<>();
        in.readList(awardTypeThresholds, AwardType.class.getClassLoader());
    }

    public static final Creator<OneTouchAwardThreshold> CREATOR = new Creator<OneTouchAwardThreshold>() {
        @Override
        public OneTouchAwardThreshold createFromParcel(Parcel in) {
            return new OneTouchAwardThreshold(in);
        }

        @Override
        public OneTouchAwardThreshold[] newArray(int size) {
            return new OneTouchAwardThreshold[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored element equal to awardType, or null when the list holds none; with
     * duplicates, indexOf picks the first.
     */
    public AwardType getAwardThreshold(AwardType awardType) {
        int index = awardTypeThresholds.indexOf(awardType);

        if (index > -1) {
            return awardTypeThresholds.get(index);
        }

        return null;
    }

    /**
     * Gives -1 when no threshold for the type is stored, otherwise the stored element's value.
     */
    public int getAwardThresholdValue(AwardType awardType) {
        AwardType awardThreshold = getAwardThreshold(awardType);

        return awardThreshold == null ? -1 : awardThreshold.getValue();
    }

    /**
     * all available award thresholds
     * @return List<AwardType>
     */
    public List<AwardType> getAwardThresholds() {
        return awardTypeThresholds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(awardTypeThresholds);
    }
}

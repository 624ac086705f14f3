/*
 * Holds a list of award counts, parcelled with writeList and read back into a fresh ArrayList.
 * Lookups for a given award count go through the list's equals-based search.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvevik.devicesync.enumeration.AwardCount;

import java.util.ArrayList;
import java.util.List;

public final class OneTouchAwardCount implements Parcelable {
    private List<AwardCount> mAwardCounts;

    /**
     * Package-private; the builder passes its list in as is.
     */
    OneTouchAwardCount(List<AwardCount> awardCounts) {
        mAwardCounts = awardCounts;
    }

    protected OneTouchAwardCount(Parcel in) {
        mAwardCounts = new ArrayList<>();
        in.readList(mAwardCounts, AwardCount.class.getClassLoader());
    }

    public static final Creator<OneTouchAwardCount> CREATOR = new Creator<OneTouchAwardCount>() {
        @Override
        public OneTouchAwardCount createFromParcel(Parcel in) {
            return new OneTouchAwardCount(in);
        }

        @Override
        public OneTouchAwardCount[] newArray(int size) {
            return new OneTouchAwardCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * indexOf compares with equals, so this returns the stored element equal to the argument, or
     * null when none is present.
     */
    public AwardCount getAwardCount(AwardCount awardCount) {
        int i = mAwardCounts.indexOf(awardCount);
        if (i > -1) {
            return mAwardCounts.get(i);
        }
        return null;
    }

    /**
     * Returns -1 when the award count is absent, otherwise getValue() of the stored element found
     * by getAwardCount.
     */
    public int getAwardCountValue(AwardCount awardCount) {
        awardCount = getAwardCount(awardCount);
        return (awardCount == null) ? -1 : awardCount.getValue();
    }

    public List<AwardCount> getAwardsCount() {
        return mAwardCounts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mAwardCounts);
    }
}

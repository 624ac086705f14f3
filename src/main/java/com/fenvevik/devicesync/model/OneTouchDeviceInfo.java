/*
 * Holds a snapshot of meter settings read from a device: software and BLE versions, clock, unit of
 * measure, record count, basic-mode and meal-tag flags, and blood glucose targets keyed by target
 * type. All values are fixed at construction except the target map, which is returned directly and
 * can be changed by callers. The object is passed between components as an Android parcel.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public final class OneTouchDeviceInfo implements Parcelable {
    private final String mSoftwareVersion;
    private final long mClock;
    private final UnitOfMeasure mUnitOfMeasure;
    private final int mBloodGlucoseRecordCount;
    private final boolean mIsReflectBasicMode;
    private final boolean isMealTagEnable;
    private final String mBleVersion;

    /**
     * Starts empty, but the package constructor replaces it with the caller's map as is.
     */
    private HashMap<BloodGlucoseTargetType, Integer> mBloodGlucoseTargetTypeHashMap = new HashMap<>();

    OneTouchDeviceInfo(String version, long clock, UnitOfMeasure unitOfMeasure,
            HashMap<BloodGlucoseTargetType, Integer> bloodGlucoseTargetTypeHashMap,
            int glucoseRecordCount, boolean isReflectBasicMode, boolean isMealTagEnable,
            String bleVersion) {
        this.mSoftwareVersion = version;
        this.mClock = clock;
        this.mUnitOfMeasure = unitOfMeasure;
        this.mBloodGlucoseRecordCount = glucoseRecordCount;
        this.mIsReflectBasicMode = isReflectBasicMode;
        this.mBloodGlucoseTargetTypeHashMap = bloodGlucoseTargetTypeHashMap;
        this.isMealTagEnable = isMealTagEnable;
        this.mBleVersion = bleVersion;
    }

    /**
     * Field order mirrors writeToParcel: the target count comes before the meal-tag flag and BLE
     * version, and the key/value pairs come last. Enum values are rebuilt from ordinals, so
     * reordering UnitOfMeasure or BloodGlucoseTargetType constants changes decoding.
     */
    protected OneTouchDeviceInfo(Parcel in) {
        mSoftwareVersion = in.readString();
        mClock = in.readLong();
        mUnitOfMeasure = UnitOfMeasure.values()[in.readInt()];
        mBloodGlucoseRecordCount = in.readInt();
        mIsReflectBasicMode = (in.readInt() != 0);
        int bgttLen = in.readInt();
        isMealTagEnable = (in.readInt() != 0);
        mBleVersion = in.readString();
        this.mBloodGlucoseTargetTypeHashMap = new HashMap<>();
        for (int i = 0; i < bgttLen; i++) {
            // Java evaluates arguments left to right, so the key is read before the value,
            // matching the key-then-value writes.
            mBloodGlucoseTargetTypeHashMap.put(BloodGlucoseTargetType.values()[in.readInt()], in.readInt());
        }
    }

    public static final Creator<OneTouchDeviceInfo> CREATOR = new Creator<OneTouchDeviceInfo>() {
        @Override
        public OneTouchDeviceInfo createFromParcel(Parcel in) {
            return new OneTouchDeviceInfo(in);
        }

        @Override
        public OneTouchDeviceInfo[] newArray(int size) {
            return new OneTouchDeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSoftwareVersion);
        dest.writeLong(mClock);
        dest.writeInt(mUnitOfMeasure.ordinal());
        dest.writeInt(mBloodGlucoseRecordCount);
        // Booleans are written as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(mIsReflectBasicMode ? 1 : 0);
        // Only the size is written here; the entries follow after the BLE version, so a map with
        // two targets adds four ints at the end.
        dest.writeInt(mBloodGlucoseTargetTypeHashMap.size());
        dest.writeInt(isMealTagEnable ? 1 : 0);
        dest.writeString(mBleVersion);
        for (Map.Entry<BloodGlucoseTargetType, Integer> entry : mBloodGlucoseTargetTypeHashMap.entrySet()) {
            dest.writeInt(entry.getKey().ordinal());
            dest.writeInt(entry.getValue());
        }
    }

    public String getSoftwareVersion() {
        return mSoftwareVersion;
    }

    public long getClock() {
        return mClock;
    }

    public UnitOfMeasure getUnitOfMeasure() {
        return mUnitOfMeasure;
    }

    public int getBloodGlucoseRecordCount() {
        return mBloodGlucoseRecordCount;
    }

    /**
     * Autoboxes the primitive flag, so it never returns null.
     */
    public Boolean isReflectInBasicMode() {
        return mIsReflectBasicMode;
    }

    public HashMap<BloodGlucoseTargetType, Integer> getBloodGlucoseTargets() {
        return mBloodGlucoseTargetTypeHashMap;
    }

    public Boolean isMealTagEnable(){
        return isMealTagEnable;
    }

    public String getBleVersion() {
        return mBleVersion;
    }
}

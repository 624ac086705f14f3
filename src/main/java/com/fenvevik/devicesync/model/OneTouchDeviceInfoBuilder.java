/*
 * Gathers the settings read from a meter, namely software version, clock, unit, target limits,
 * record count, two mode flags and BLE version, through chained setters and passes them to the
 * OneTouchDeviceInfo constructor in build. Fields never set stay null, zero or false.
 */
package com.fenvevik.devicesync.model;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;

import java.util.HashMap;

/**
 * Fluent builder of the settings read from a meter; each target type read adds one entry.
 */
public final class OneTouchDeviceInfoBuilder {
    private String mSoftwareVersion;
    private long mClock;
    private UnitOfMeasure mUnitOfMeasure;
    /**
     * Keyed by target type, so setting the same type twice keeps only the later value: setting
     * HIGH to 180 and then to 200 leaves HIGH at 200. build passes a fresh copy of this map, so
     * targets set after a build do not reach an info already built.
     */
    private final HashMap<BloodGlucoseTargetType, Integer> mTargets = new HashMap<>();
    private int mGlucoseRecordCount;
    private boolean mReflectInBasicMode;
    private boolean mVerioVueMealTag;
    private String mBleVersion;

    public OneTouchDeviceInfo build() {
        return new OneTouchDeviceInfo(mSoftwareVersion, mClock, mUnitOfMeasure, new HashMap<>(mTargets),
                mGlucoseRecordCount, mReflectInBasicMode, mVerioVueMealTag, mBleVersion);
    }

    public OneTouchDeviceInfoBuilder setSoftwareVersion(String softwareVersion) {
        mSoftwareVersion = softwareVersion;
        return this;
    }

    /**
     * A null clock is stored as 0, so unboxing into the long field does not throw.
     */
    public OneTouchDeviceInfoBuilder setClock(Long clock) {
        mClock = clock == null ? 0 : clock;
        return this;
    }

    public OneTouchDeviceInfoBuilder setUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
        mUnitOfMeasure = unitOfMeasure;
        return this;
    }

    /**
     * Each call adds or replaces one entry; a type never set has no entry at all.
     */
    public OneTouchDeviceInfoBuilder setBloodGlucoseTargetType(BloodGlucoseTargetType type, int value) {
        mTargets.put(type, value);
        return this;
    }

    public OneTouchDeviceInfoBuilder setGlucoseRecordCount(int glucoseRecordCount) {
        mGlucoseRecordCount = glucoseRecordCount;
        return this;
    }

    public OneTouchDeviceInfoBuilder setReflectInBasicMode(boolean reflectInBasicMode) {
        mReflectInBasicMode = reflectInBasicMode;
        return this;
    }

    public OneTouchDeviceInfoBuilder setVerioVueMealTag(boolean verioVueMealTag) {
        mVerioVueMealTag = verioVueMealTag;
        return this;
    }

    public OneTouchDeviceInfoBuilder setBleVersion(String bleVersion) {
        mBleVersion = bleVersion;
        return this;
    }
}

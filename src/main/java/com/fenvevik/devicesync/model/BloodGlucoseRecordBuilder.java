/*
 * Collects the fields of one meter reading through chained setters, each returning this same
 * builder, and hands them all to the BloodGlucoseRecord constructor in build. Setters may be
 * called in any order and more than once, and the last value set wins. Fields never set keep their
 * defaults: a blood test with no meal tag, no comment and no device error, while the value stays
 * null and the date, battery level, counter and event tag stay zero.
 */
package com.fenvevik.devicesync.model;

import com.fenvevik.devicesync.enumeration.BloodGlucoseCommentType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseDeviceError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.MealTag;

/**
 * Fluent builder of a meter reading. The test counter becomes the record's anchor.
 */
public final class BloodGlucoseRecordBuilder {
    /**
     * Has no default, so it stays null unless setValue is called, and build passes it on as it is.
     */
    private BloodGlucoseValue mValue;
    private long mDate;
    private BloodGlucoseTestType mTestType = BloodGlucoseTestType.BLOOD_TEST;
    private MealTag mMealTag = MealTag.NO_TAG;
    private BloodGlucoseCommentType mComment = BloodGlucoseCommentType.NO_COMMENT;
    private int mBatteryLevel;
    private BloodGlucoseDeviceError mDeviceError = BloodGlucoseDeviceError.NO_ERROR;
    /**
     * Stays false unless setCorrupted is called.
     */
    private boolean mIsCorrupted;
    private int mTestCounter;
    private byte mEventTag;

    /**
     * Reads the fields at the time of the call, so the builder can be changed and built again,
     * each call constructing a new record from the current values.
     */
    public BloodGlucoseRecord build() {
        return new BloodGlucoseRecord(mValue, mDate, mTestType, mMealTag, mComment, mBatteryLevel,
                mDeviceError, mIsCorrupted, mTestCounter, mEventTag);
    }

    public BloodGlucoseRecordBuilder setValue(BloodGlucoseValue value) {
        mValue = value;
        return this;
    }

    public BloodGlucoseRecordBuilder setDate(long date) {
        mDate = date;
        return this;
    }

    public BloodGlucoseRecordBuilder setTestType(BloodGlucoseTestType testType) {
        mTestType = testType;
        return this;
    }

    public BloodGlucoseRecordBuilder setMealTag(MealTag mealTag) {
        mMealTag = mealTag;
        return this;
    }

    public BloodGlucoseRecordBuilder setComment(BloodGlucoseCommentType comment) {
        mComment = comment;
        return this;
    }

    public BloodGlucoseRecordBuilder setBatteryLevel(int batteryLevel) {
        mBatteryLevel = batteryLevel;
        return this;
    }

    public BloodGlucoseRecordBuilder setDeviceError(BloodGlucoseDeviceError deviceError) {
        mDeviceError = deviceError;
        return this;
    }

    public BloodGlucoseRecordBuilder setCorrupted(boolean isCorrupted) {
        mIsCorrupted = isCorrupted;
        return this;
    }

    public BloodGlucoseRecordBuilder setTestCounter(int testCounter) {
        mTestCounter = testCounter;
        return this;
    }

    public BloodGlucoseRecordBuilder setEventTag(byte eventTag) {
        mEventTag = eventTag;
        return this;
    }
}

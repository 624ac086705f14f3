/*
 * Gathers the fields of an alert threshold change record through chained setters, each returning
 * the same builder, and build() passes them to the record's package-private constructor. Fields
 * never set stay 0 or false, and each build() call makes a new record from the current values.
 */
package com.fenvevik.devicesync.model;

@SuppressWarnings("SameParameterValue")
public final class AlertThresholdChangeRecordBuilder
{
    private int mIndex;
    private long mDate = 0;
    private int mHiThreshold = 0;
    private int mLoThreshold = 0;
    private boolean mIsCorrupted = false;


    public AlertThresholdChangeRecord build()
    {
        // The high and low thresholds are both ints, so the arguments must stay in the
        // constructor's order; swapped, they would still compile and silently exchange the two
        // thresholds.
        return new AlertThresholdChangeRecord(
                mIndex,
                mDate,
                mHiThreshold,
                mLoThreshold,
                mIsCorrupted);
    }

    public AlertThresholdChangeRecordBuilder setCorrupted(boolean corrupted)
    {
        mIsCorrupted = corrupted;
        return this;
    }

    public AlertThresholdChangeRecordBuilder setDate(long date)
    {
        mDate = date;
        return this;
    }

    public AlertThresholdChangeRecordBuilder setHighThreshold(int hiThreshold)
    {
        mHiThreshold = hiThreshold;
        return this;
    }

    public AlertThresholdChangeRecordBuilder setIndex(int index)
    {
        mIndex = index;
        return this;
    }

    public AlertThresholdChangeRecordBuilder setLowThreshold(int loThreshold)
    {
        mLoThreshold = loThreshold;
        return this;
    }
}

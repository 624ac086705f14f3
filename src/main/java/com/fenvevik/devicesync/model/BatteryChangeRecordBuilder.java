/*
 * Chained setters gather a battery change record's index, date and corrupted flag, and build()
 * passes them to the record's package-private constructor; fields not set stay 0 or false, and
 * each build() call gives a new record.
 */
package com.fenvevik.devicesync.model;

@SuppressWarnings({"SameParameterValue", "unused", "WeakerAccess"})
public final class BatteryChangeRecordBuilder
{
    private int mIndex;
    private long mDate = 0;
    private boolean mIsCorrupted = false;

    public BatteryChangeRecord build()
    {
        return new BatteryChangeRecord(
                mIndex,
                mDate,
                mIsCorrupted);
    }

    public BatteryChangeRecordBuilder setCorrupted(boolean corrupted)
    {
        mIsCorrupted = corrupted;
        return this;
    }

    public BatteryChangeRecordBuilder setDate(long date)
    {
        mDate = date;
        return this;
    }

    public BatteryChangeRecordBuilder setIndex(int index)
    {
        mIndex = index;
        return this;
    }
}

/*
 * Chained setters gather a datetime change record's index, old date, new date and corrupted flag,
 * and build() creates the record from them; fields not set stay 0 or false.
 */
package com.fenvevik.devicesync.model;

@SuppressWarnings({"SameParameterValue", "unused", "WeakerAccess"})
public final class DateTimeChangeRecordBuilder
{
    private int mIndex;
    private long mNewDate = 0;
    private long mOldDate = 0;
    private boolean mIsCorrupted = false;


    public DateTimeChangeRecord build()
    {
        // The old and new dates are both longs, so they must stay in the constructor's order;
        // swapped, they would still compile and silently exchange the two dates.
        return new DateTimeChangeRecord(
                mIndex,
                mOldDate,
                mNewDate,
                mIsCorrupted);
    }

    public DateTimeChangeRecordBuilder setCorrupted(boolean corrupted)
    {
        mIsCorrupted = corrupted;
        return this;
    }

    public DateTimeChangeRecordBuilder setIndex(int index)
    {
        mIndex = index;
        return this;
    }

    public DateTimeChangeRecordBuilder setNewDate(long newDate)
    {
        mNewDate = newDate;
        return this;
    }

    public DateTimeChangeRecordBuilder setOldDate(long oldDate)
    {
        mOldDate = oldDate;
        return this;
    }
}

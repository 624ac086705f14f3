/*
 * Parser result holding a boolean outcome and a last sync time. It overrides the ParserResult
 * boolean accessors to keep the value in its own field; the sync time reads 0 until set.
 */
package com.fenvevik.reveal.entity;

import com.fenvevik.reveal.manager.parser.ParserResult;

public class PublishResponse extends ParserResult {
    private long mSyncTime;
    private boolean mBooleanValue;


    @Override
    public void setBooleanValue(boolean value) {
        mBooleanValue = value;
    }

    @Override
    public boolean getBooleanValue() {
        return mBooleanValue;
    }

    public void setLastSyncTime(long lastSyncTime) {
        mSyncTime = lastSyncTime;
    }

    public long getLastSyncTime() {
        return mSyncTime;
    }
}

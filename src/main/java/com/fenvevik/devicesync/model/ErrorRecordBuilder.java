/*
 * Collects error record values through chained setters, each returning the same builder, and build
 * turns the current values into a new record. The builder can be reused: each build call makes
 * another record from whatever values are set at that moment.
 */
package com.fenvevik.devicesync.model;

public final class ErrorRecordBuilder {
    private int mIndex = 0;
    private int mFileId = 0;
    private int mLineNumber = 0;
    private int mErrorNumber = 0;
    private int mErrorSubCode = 0;
    private long mDate = 0;

    /**
     * The product code defaults to an empty string; setProductCode stores whatever it is given,
     * null included.
     */
    private String mProductCode = "";
    /**
     * Unlike the other numbers, the test counter defaults to Integer.MIN_VALUE rather than 0, so a
     * record built without setTestCounter carries that value.
     */
    private int mTestCounter = Integer.MIN_VALUE;
    private boolean mIsCorrupted = false;

    public ErrorRecord build() {
        return new ErrorRecord(mIndex, mFileId, mLineNumber, mErrorNumber, mErrorSubCode,
                mDate, mProductCode, mTestCounter, mIsCorrupted);
    }

    public ErrorRecordBuilder setCorrupted(boolean isCorrupted) {
        mIsCorrupted = isCorrupted;
        return this;
    }

    public ErrorRecordBuilder setDate(long date) {
        mDate = date;
        return this;
    }

    public ErrorRecordBuilder setErrorNumber(int errorNumber) {
        mErrorNumber = errorNumber;
        return this;
    }

    public ErrorRecordBuilder setErrorSubCode(int errorSubCode) {
        mErrorSubCode = errorSubCode;
        return this;
    }

    public ErrorRecordBuilder setFileId(int fileId) {
        mFileId = fileId;
        return this;
    }

    public ErrorRecordBuilder setIndex(int index) {
        mIndex = index;
        return this;

    }

    public ErrorRecordBuilder setLineNumber(int lineNumber) {
        mLineNumber = lineNumber;
        return this;
    }

    public ErrorRecordBuilder setProductCode(String productCode) {
        mProductCode = productCode;
        return this;
    }

    public ErrorRecordBuilder setTestCounter(int testCounter) {
        mTestCounter = testCounter;
        return this;
    }
}

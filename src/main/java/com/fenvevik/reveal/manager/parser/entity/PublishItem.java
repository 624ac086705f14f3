/*
 * Gson model of one per-reading entry in a publish reply, holding a result code and a reading id
 * that default to empty strings when absent.
 */
package com.fenvevik.reveal.manager.parser.entity;

import com.google.gson.annotations.SerializedName;

public class PublishItem {
    @SerializedName("resultCode")
    protected String mResultCode = "";

    @SerializedName("readingId")
    protected String mReadingId = "";

    public String getResultCode() {
        return mResultCode;
    }

    public String getReadingId() {
        return mReadingId;
    }
}

/*
 * Device data request body carrying a date range as two strings, the last sync time and the
 * reading types wanted. All four values are set by the constructor.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class GetDeviceDataRequest {

    @JsonProperty("startDate")
    String mStartDate;

    @JsonProperty("endDate")
    String mEndDate;

    @JsonProperty("lastSyncTime")
    long mLastSyncTime;

    /**
     * Stored as passed, so later changes to the caller's list show up here.
     */
    @JsonProperty("readingTypes")
    List<String> mReadingTypes;

    public GetDeviceDataRequest(String startDate, String endDate, long lastSyncTime, List<String> readingTypes) {
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        this.mLastSyncTime = lastSyncTime;
        this.mReadingTypes = readingTypes;
    }
}

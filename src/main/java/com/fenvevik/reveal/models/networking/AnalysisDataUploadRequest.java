/*
 * Request body for uploading glucose analysis records: a list under "bgReadings" and a numeric
 * "deviceDate". Both are filled through setters and read by Jackson through the annotated fields.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnalysisDataUploadRequest {
    @JsonProperty("bgReadings")
    List<BGDataAnalysisRecord> mBGReadings;

    @JsonProperty("deviceDate")
    long mDeviceDate;

    public void setBGReadings(List<BGDataAnalysisRecord> value) {
        mBGReadings = value;
    }

    public void setDeviceDate(long value) {
        mDeviceDate = value;
    }
}

/*
 * Configuration record with an id, a creation time and an active flag added to the inherited key,
 * value and lastUpdatedDate. Jackson also fills the inherited annotated fields.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ConfigResponse extends ConfigRequest {

    /**
     * The JSON createdDate is exposed as the recorded date.
     */
    @JsonProperty("createdDate")
    long mRecordedDate;

    @JsonProperty("active")
    boolean mActive;

    @JsonProperty("id")
    String mId;

    public String getId() {
        return mId;
    }

    public long getRecordedDate() {
        return mRecordedDate;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        this.mActive = active;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setRecordedDate(long recordedDate) {
        this.mRecordedDate = recordedDate;
    }

}

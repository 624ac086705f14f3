/*
 * Adds the server's "active" flag to a goal and exposes the recorded date that GoalsRequest can
 * only set, reading mRecordedDate directly as a same-package field.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoalsResponse extends GoalsRequest {
    @JsonProperty("active")
    boolean mActive;

    public long getRecordedDate() {
        return mRecordedDate;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }
}

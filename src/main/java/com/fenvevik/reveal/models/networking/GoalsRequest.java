/*
 * Carries one goal to the server as JSON: the target value, frequency, key, id and two timestamps,
 * serialized as createdDate and lastUpdatedDate. The fields are package-private so that
 * GoalsResponse, in the same package, can read the recorded date, which has only a setter here.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoalsRequest {
    @JsonProperty("goal")
    int mValue;
    /**
     * Stays 1 when the caller never sets it, and also when incoming JSON omits "frequency",
     * because the initializer runs on construction.
     */
    @JsonProperty("frequency")
    int mFrequency=1;
    @JsonProperty("key")
    String mGoalKey;
    @JsonProperty("id")
    String mId;
    @JsonProperty("createdDate")
    long mRecordedDate;
    @JsonProperty("lastUpdatedDate")
    long mLastUpdatedDate;

    public int getFrequency() {
        return mFrequency;
    }

    public String getGoalKey() {
        return mGoalKey;
    }

    public String getId() {
        return mId;
    }

    public long getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    public int getValue() {
        return mValue;
    }

    public void setFrequency(int frequency) {
        mFrequency = frequency;
    }

    public void setGoalKey(String goalKey) {
        mGoalKey = goalKey;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLastUpdatedDate(long lastUpdatedDate) {
        mLastUpdatedDate = lastUpdatedDate;
    }

    public void setRecordedDate(long createdDate) {
        mRecordedDate = createdDate;
    }

    public void setValue(int value) {
        mValue = value;
    }
}

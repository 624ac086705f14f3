/*
 * Mutable configuration entry made of a key, a text value and a lastUpdatedDate kept as a long.
 * ConfigResponse extends it with server record fields.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigRequest {

    @JsonProperty("key")
    String mConfigKey;

    @JsonProperty("lastUpdatedDate")
    long mLastUpdatedDate;

    /**
     * Kept as a plain string; no parsing or checking happens here.
     */
    @JsonProperty("value")
    String mValue;

    public String getConfigKey() {
        return mConfigKey;
    }

    public long getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    public String getValue() {
        return mValue;
    }

    public void setConfigKey(String key) {
        this.mConfigKey = key;
    }

    public void setLastUpdatedDate(long lastUpdatedDate) {
        this.mLastUpdatedDate = lastUpdatedDate;
    }

    public void setValue(String value) {
        this.mValue = value;
    }
}

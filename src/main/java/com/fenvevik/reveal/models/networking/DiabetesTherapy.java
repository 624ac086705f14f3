/*
 * Deserialized therapy entry holding a nested therapy type key plus active and self-adjusting
 * insulin flags, all read-only.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiabetesTherapy {

    @JsonProperty("therapyType")
    TherapyType mTherapyType;

    @JsonProperty("active")
    boolean mActive;

    @JsonProperty("selfAdjustingInsulin")
    boolean mSelfAdjustingInsulin;

    /**
     * Reads through the nested therapyType with no check, so this requires that the JSON contained
     * a therapyType object.
     */
    public String getKey() {
        return mTherapyType.getKey();
    }

    public boolean getSelfAdjustingInsulin() {
        return mSelfAdjustingInsulin;
    }

    public boolean isActive() {
        return mActive;
    }

    /**
     * Private, so only the key string leaves this class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static final class TherapyType {

        @JsonProperty("key")
        String mKey;

        public String getKey() {
            return mKey;
        }
    }
}

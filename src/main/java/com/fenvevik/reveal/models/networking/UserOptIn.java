/*
 * Reads a user's opt-in state. Unknown keys are ignored, and absent keys default to false.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UserOptIn {
    @JsonProperty("active")
    boolean mActive;

    @JsonProperty("optinTypesSelected")
    boolean mOptInTypeSelected;

    /**
     * Returns true only when both active and optinTypesSelected are true.
     */
    public boolean isUserOptOut() {
        return mActive && mOptInTypeSelected;
    }
}

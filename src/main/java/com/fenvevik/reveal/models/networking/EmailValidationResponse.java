/*
 * Holds the id and boolean result read from a JSON email-validation reply; other JSON properties
 * are ignored, and absent ones leave 0 and false.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public final class EmailValidationResponse {

    @JsonProperty("id")
    long mId;

    @JsonProperty("result")
    boolean mResult;

    public long getId() {
        return mId;
    }
    public boolean getResult() {
        return mResult;
    }
}

/*
 * Reply to adding a clinic: a success flag plus an optional nested response object. Its status
 * code, message and fault are read through getters that return 0 or null when that object is
 * absent.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ClinicAddResponse {

    @JsonProperty("success")
    Boolean mSuccess;

    @JsonProperty("response")
    Response mResponse;


    /**
     * Boxed, so this is null when the JSON omits success.
     */
    public Boolean getSuccess() {
        return mSuccess;
    }

    public int getStatusCode() {
        int statusCode = 0;
        if (mResponse != null) {
            statusCode = mResponse.statusCode;
        }
        return statusCode;
    }

    public String getMessage() {
        String message = null;
        if (mResponse != null) {
            message = mResponse.message;
        }
        return message;
    }

    public String getFault() {
        String fault = null;
        if (mResponse != null) {
            fault = mResponse.fault;
        }
        return fault;
    }

    /**
     * Holds the nested response object; unknown keys inside it are skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    protected static final class Response {

        @JsonProperty("statusCode")
        int statusCode;

        @JsonProperty("message")
        String message;

        @JsonProperty("fault")
        String fault;
    }
}

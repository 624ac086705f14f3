/*
 * Error body with an id and a list of error details, each holding a code and a message. It can be
 * parsed from JSON or built in code with a single detail.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ErrorResponse {

    @JsonProperty("id")
    long mId;

    /**
     * Null after parsing when the JSON has no result array.
     */
    @JsonProperty("result")
    List<ErrorDetail> mErrorDetails;

    public ErrorResponse() {
    }

    public List<ErrorDetail> getErrorDetails() {
        return mErrorDetails;
    }

    public long getId() {
        return mId;
    }

    /**
     * Builds a one-detail error in code and overwrites the given detail's code with errorCode,
     * which changes the passed object. mId stays 0, and errorDetail must not be null.
     */
    @JsonIgnore
    public ErrorResponse(final String errorCode, ErrorDetail errorDetail) {
        mErrorDetails = new ArrayList<>();
        errorDetail.mErrorCode = errorCode;
        mErrorDetails.add(errorDetail);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ErrorDetail {

        @JsonProperty("errorCode")
        String mErrorCode;

        @JsonProperty("message")
        String mMessage;

        public String getErrorCode() {
            return mErrorCode;
        }

        public String getMessage() {
            return mMessage;
        }
    }
}

/*
 * Wraps a reply whose body holds one success flag; timestamp and path stay private, and response
 * is null when absent.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SuccessEnvelope {
    @JsonProperty("timestamp")
    private var timestamp: String = ""

    @JsonProperty("path")
    private var path: String = ""

    @JsonProperty("response")
    var response: SuccessBody? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SuccessBody {
        /**
         * Non-null, so an absent success key reads as false rather than null.
         */
        @JsonProperty("success")
        var success = false

        /** The Fitbit status call reports the connection in its success flag. */
        fun isFitbitConnected(): Boolean = success
    }
}

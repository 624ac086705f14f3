/*
 * Wraps a reply whose body holds one result flag; timestamp and path stay private, and response is
 * null when absent.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ResultEnvelope {
    @JsonProperty("timestamp")
    private var timestamp = ""

    @JsonProperty("path")
    private var path = ""

    @JsonProperty("response")
    var response: ResultBody? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class ResultBody {
        /**
         * Non-null, so a missing result key reads as false.
         */
        @JsonProperty("result")
        var result = false
    }
}

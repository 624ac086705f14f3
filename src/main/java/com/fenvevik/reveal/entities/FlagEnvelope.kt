/*
 * Wraps a reply whose body carries one success flag; timestamp and path stay private.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class FlagEnvelope {
    @JsonProperty("timestamp")
    private var timestamp: String? = ""

    @JsonProperty("path")
    private var path: String? = ""

    @JsonProperty("response")
    var response: FlagBody? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class FlagBody {
        /**
         * Nullable Boolean, so a missing success key reads as null, not false.
         */
        @JsonProperty("success")
        var success: Boolean? = null
    }
}

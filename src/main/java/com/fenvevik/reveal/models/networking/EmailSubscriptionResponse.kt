/*
 * Jackson model of a response envelope carrying a list of key/value preferences, an error object
 * with type, code and message, plus status, timestamp and path.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class EmailSubscriptionResponse {
    @JsonProperty("response")
    var response: Response? = null

    @JsonProperty("error")
    var error: Error? = null

    /**
     * Status, timestamp and path default to zero or empty when the JSON omits them.
     */
    @JsonProperty("status")
    var status = 0

    @JsonProperty("timestamp")
    var timestamp = ""

    @JsonProperty("path")
    var path = ""

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Response {
        /**
         * Null when the JSON has no preferences key; each entry keeps both key and value as
         * strings.
         */
        @JsonProperty("preferences")
        var preferences: List<Preferences>? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Preferences {
        @JsonProperty("key")
        var key = ""

        @JsonProperty("value")
        var value = ""
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Error {
        @JsonProperty("type")
        var type: String? = null

        @JsonProperty("errorCode")
        var errorCode: String? = null

        @JsonProperty("message")
        var message: String? = null
    }
}

/*
 * Maps the reply to a profile update into a status code, timestamp, path, optional error text and
 * a nested success flag, ignoring unknown keys.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateProfileResponse {
    /**
     * Stays 0 when the JSON has no status key; likewise success stays false if the nested response
     * omits it.
     */
    @JsonProperty("status")
    var status: Int = 0

    @JsonProperty("timestamp")
    var timestamp: String? = ""

    @JsonProperty("path")
    var path: String? = ""

    @JsonProperty("response")
    var response: Response? = null

    @JsonProperty("error")
    var error: String? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Response {
        @JsonProperty("success")
        var success: Boolean = false
    }
}

/*
 * Generic envelope that Jackson fills from an API reply: a status, an optional Error and a payload
 * of type T. Because T is erased at runtime, the caller must give Jackson the full type, or
 * response arrives as a generic map.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Response data class for api requests.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NetworkResponse<T> {

    @JsonProperty("error")
    var error: Error? = null

    @JsonProperty("response")
    var response: T? = null

    @JsonProperty("status")
    var status = 0

    /**
     * Error class describing a failed request.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Error {
        @JsonProperty("type")
        var type: String? = ""

        @JsonProperty("errorCode")
        var errorCode: String? = ""

        @JsonProperty("message")
        var message: String? = ""
    }
}

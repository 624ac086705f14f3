package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Password recovery api response data class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PasswordRecoveryResponse {

    @JsonProperty("error")
    var error: String? = null

    /**
     * Object containing the result of the request.
     */
    @JsonProperty("response")
    var response: Response? = null

    /**
     * Stays 0 when the body has no status key.
     */
    @JsonProperty("status")
    var status = 0

    /**
     * Keeps "" when the key is absent. An explicit JSON null sets it to null.
     */
    @JsonProperty("timestamp")
    var timestamp: String? = ""

    @JsonProperty("path")
    var path: String? = ""

    /**
     * Result class telling whether the request succeeded.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Response {
        /**
         * Stays false when the key is absent, so a missing flag reads as failure.
         */
        @JsonProperty("success")
        var success = false
    }
}

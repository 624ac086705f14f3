/*
 * Error payload whose nested Error holds type, errorCode and message. Unknown JSON fields are
 * ignored at both levels.
 */
package com.fenvevik.reveal.services.retrowrapper

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ErrorResponse(message: String) {
    @JsonProperty("error")
    var error: Error? = Error().also { it.message = message }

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

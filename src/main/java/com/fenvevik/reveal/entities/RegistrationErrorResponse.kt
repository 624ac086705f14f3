/*
 * Jackson model of a registration error reply; all four fields are private and have no accessors
 * here, so parsed values are not readable through this class.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class RegistrationErrorResponse {
    @JsonProperty("errors")
    private var errors: String? = ""

    @JsonProperty("message")
    private var message: String? = ""

    @JsonProperty("timestamp")
    private var timestamp: String? = ""

    @JsonProperty("path")
    private var path: String? = ""
}

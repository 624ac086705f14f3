/*
 * Wraps one page of supported cities; message, path and timestamp stay private, so callers read
 * only response, which is null when absent.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SupportedCitiesEnvelope {
    @JsonProperty("message")
    private var message: String? = ""

    @JsonProperty("path")
    private var path: String? = ""

    @JsonProperty("timestamp")
    private var timestamp: String? = ""

    @JsonProperty("response")
    var response: SupportedCitiesPage? = null
}

/*
 * Jackson skips unknown keys; timestamp and path stay private, and response is null when the key
 * is absent or holds JSON null.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Envelope for a plain string response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class StringEnvelope {
    @JsonProperty("timestamp")
    private var timestamp = ""

    @JsonProperty("path")
    private var path = ""

    @JsonProperty("response")
    var response: String? = null
}

/*
 * Jackson reply wrapper; status defaults to 0, and status, timestamp and path are private, so
 * callers read only the nested response, which is null when absent.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Envelope for an [NHIResponse].
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NhiEnvelope {
    @JsonProperty("status")
    private var status: Int? = 0

    @JsonProperty("timestamp")
    private var timestamp: String? = ""

    @JsonProperty("path")
    private var path: String? = ""

    @JsonProperty("response")
    var response: NHIResponse? = null
}

/*
 * Wraps a country list reply; Jackson fills the private message, path and timestamp fields, but
 * callers can read only response, which is null when absent.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CountryEnvelope {
    @JsonProperty("message")
    private var message: String? = ""

    @JsonProperty("path")
    private var path: String? = ""

    @JsonProperty("timestamp")
    private var timestamp: String? = ""

    @JsonProperty("response")
    var response: ArrayList<Country>? = null
}

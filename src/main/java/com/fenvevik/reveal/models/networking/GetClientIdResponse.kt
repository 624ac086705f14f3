/*
 * Reads a client id from the JSON key result, along with a numeric id that defaults to 0.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetClientIdResponse {
    @JsonProperty("result")
    var clientId: String? = null

    @JsonProperty("id")
    var id: Long = 0
}

/*
 * Reads a tracking value from the JSON key result and a numeric id, which default to null and 0
 * when absent.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetTrackingIdResponse {

    @JsonProperty("result")
    var mResult: String? = null

    @JsonProperty("id")
    var mId: Long = 0
}

/*
 * Single success flag, false when the JSON omits it; other keys are ignored.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class EnableCoachingResponse {
    @JsonProperty("success")
    var success = false
}

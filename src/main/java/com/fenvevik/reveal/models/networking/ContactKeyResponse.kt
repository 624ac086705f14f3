/*
 * Jackson model of a response envelope whose nested payload carries a contact key string, which is
 * empty until set.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

class ContactKeyResponse {
    @JsonProperty("error")
    var error: String? = null

    @JsonProperty("response")
    var response: Response? = null

    @JsonProperty("status")
    var status: Int = 0

    @JsonProperty("timestamp")
    var timestamp: String = ""

    @JsonProperty("path")
    var path: String = ""

    /**
     * Unknown keys inside this payload object are skipped during reading.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Response {
        @JsonProperty("contactKey")
        var contactKey: String = ""
    }
}

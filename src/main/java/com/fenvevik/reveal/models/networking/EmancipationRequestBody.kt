/*
 * Request body with email, password and an opt-in flag; optIn is false unless set, while email and
 * password start null.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class EmancipationRequestBody {
    @JsonProperty("email")
    var email: String? = null

    @JsonProperty("optIn")
    var optIn = false

    @JsonProperty("password")
    var password: String? = null
}

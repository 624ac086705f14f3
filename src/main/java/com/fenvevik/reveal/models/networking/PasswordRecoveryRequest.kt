package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of the password recovery call: the e-mail address of the account.
 */
class PasswordRecoveryRequest {
    @JsonProperty("email")
    var email: String? = null
}

/*
 * Body with the current and new password as nullable strings; Jackson ignores unknown keys when
 * reading it.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ChangePasswordRequest {
    @JsonProperty("currentPassword")
    var currentPassword: String? = null

    @JsonProperty("newPassword")
    var newPassword: String? = null
}

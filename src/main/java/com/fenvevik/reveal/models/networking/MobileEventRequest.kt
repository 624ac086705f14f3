package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Mobile event api request data class.
 */
class MobileEventRequest {

    /**
     * Event sent to the mobile event api.
     */
    @JsonProperty("event")
    var event: String? = null

}

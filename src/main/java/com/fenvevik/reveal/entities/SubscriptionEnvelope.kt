/*
 * Wraps a subscription status reply; timestamp and path stay private, and callers read the nested
 * status, which is null when response is absent.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SubscriptionEnvelope {
    @JsonProperty("timestamp")
    private var timestamp = ""

    @JsonProperty("path")
    private var path = ""

    @JsonProperty("response")
    var response: SubscriptionStatus? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SubscriptionStatus {
        @JsonProperty("activeSubscription")
        var activeSubscription = false

        /**
         * The JSON keys isChatEnabled and isRestrictedEcommerce map to chatEnabled and
         * restrictedEcommerce; each flag is false when its key is absent.
         */
        @JsonProperty("isChatEnabled")
        var chatEnabled = false

        @JsonProperty("channelId")
        var channelId: String? = null

        @JsonProperty("isRestrictedEcommerce")
        var restrictedEcommerce = false

        @JsonProperty("coachingClinic")
        var coachingClinic: CoachingClinic? = null

        /**
         * Only clinicId is readable; clinicCode is filled by Jackson but private.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        class CoachingClinic {
            @JsonProperty("clinicId")
            var clinicId: String? = ""

            @JsonProperty("clinicCode")
            private var clinicCode: String? = ""
        }
    }
}

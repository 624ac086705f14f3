/*
 * Jackson model of a step count response: an envelope with status and error around a payload
 * listing items with value and dateTime strings.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

class FitbitStepCountResponse {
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

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Response {
        @JsonProperty("requestorGlobalUserId")
        var requestorGlobalUserId: String = ""

        /**
         * Maps the hyphenated JSON key; the private setter leaves the list read-only to other
         * code.
         */
        @JsonProperty("activities-steps")
        var activitiesSteps: List<ActivitiesStepsItem>? = null
            private set

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class ActivitiesStepsItem {
        @JsonProperty("value")
        val value: String = ""

        @JsonProperty("dateTime")
        val dateTime: String = ""
    }
}

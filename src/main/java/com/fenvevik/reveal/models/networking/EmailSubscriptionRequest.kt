/*
 * Request body pairing a fixed preference key with an integer value held in duration.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class EmailSubscriptionRequest {
    @JsonProperty("patientSummaryEmailSubscriptionPreference")
    val patientSummaryEmailSubscriptionPreference = "PATIENT_SUMMARY_EMAIL_REPORT_SUBSCRIPTION_DAYS"

    /**
     * Written under the preference value key; it stays null until the caller sets it.
     */
    @JsonProperty("patientSummaryEmailSubscriptionPreferenceValue")
    var duration: Int? = null
}

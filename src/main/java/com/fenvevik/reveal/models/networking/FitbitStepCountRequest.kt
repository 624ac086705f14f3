/*
 * Holds a from and a to date as nullable strings under matching JSON keys.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonProperty

class FitbitStepCountRequest {

    @JsonProperty("fromDate")
    var fromDate: String? = null

    @JsonProperty("toDate")
    var toDate: String? = null
}

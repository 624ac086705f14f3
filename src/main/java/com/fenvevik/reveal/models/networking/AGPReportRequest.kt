/*
 * Immutable holder for a report's start and end dates as strings; Jackson ignores any other JSON
 * keys when reading it.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AGPReportRequest (
    @JsonProperty("reportEndDate")
    val reportEndDate: String,
    @JsonProperty("reportStartDate")
    val reportStartDate: String
)

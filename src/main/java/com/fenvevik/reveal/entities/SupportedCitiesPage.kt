/*
 * One page of supported cities; supportedCities and nextPage are null when absent, and pageSize is
 * private.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SupportedCitiesPage {
    @JsonProperty("supportedCities")
    var supportedCities: ArrayList<City>? = null

    /**
     * Nullable Int, so a missing nextPage key stays null.
     */
    @JsonProperty("nextPage")
    var nextPage: Int? = null

    @JsonProperty("pageSize")
    private var pageSize: Int? = 0
}

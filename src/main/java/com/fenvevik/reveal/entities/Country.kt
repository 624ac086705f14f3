/*
 * Jackson model of a country; unknown keys are skipped, and either field stays null when its key
 * is absent.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Country {
    @JsonProperty("countryCode")
    var countryCode: String? = null

    @JsonProperty("countryName")
    var countryName: String? = null
}

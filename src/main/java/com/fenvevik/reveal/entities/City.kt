/*
 * Jackson model of a city; unknown keys are skipped, and each field starts empty but becomes null
 * on a JSON null.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class City {
    @JsonProperty("cityName")
    var cityName: String? = ""

    @JsonProperty("cityCode")
    var cityCode: String? = ""

    @JsonProperty("department")
    var department: String? = ""
}

/*
 * Holds one target glucose entry mapped to JSON, with unknown keys skipped; InsulinCalculation
 * treats bgTarget minus bgRange through bgTarget plus bgRange as in range, which needs no glucose
 * dose.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TargetBgRange {

    @JsonIgnore
    var internalNote: String? = null

    @JsonProperty("bgRange")
    var bgRange = 0f

    @JsonProperty("bgTarget")
    var bgTarget = 0f

    @JsonProperty("bolusCalculatorSettingId")
    var bolusCalculatorSettingId: String = ""

    @JsonProperty("timeRangeEnd")
    var timeRangeEnd: Int = -1

    @JsonProperty("timeRangeStart")
    var timeRangeStart: Int = -1
}

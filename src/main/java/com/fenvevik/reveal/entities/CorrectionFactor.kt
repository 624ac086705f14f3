/*
 * Holds one correction-factor entry mapped to JSON, with unknown keys skipped; InsulinCalculation
 * divides the glucose above the target by bgValue to get the glucose dose.
 */
package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CorrectionFactor {

    /**
     * Jackson neither reads nor writes this field.
     */
    @JsonIgnore
    var internalNote: String? = null

    @JsonProperty("bolusCalculatorSettingId")
    var bolusCalculatorSettingId = ""

    @JsonProperty("timeRangeEnd")
    var timeRangeEnd: Int = -1

    @JsonProperty("timeRangeStart")
    var timeRangeStart: Int = -1

    @JsonProperty("bgValue")
    var bgValue = 0f

    @JsonProperty("bolus")
    var bolus: Float = 1.0f
}

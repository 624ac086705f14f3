package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON fields are skipped instead of failing deserialization. Any field missing from the
 * JSON keeps the default shown here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BolusSettings {

    @JsonProperty("id")
    var id: String = ""

    @JsonProperty("createdBy")
    var createdBy: String = ""

    @JsonProperty("carbUnitsValueGrams")
    var carbUnitsValueGrams: Int = 1

    @JsonProperty("active")
    var active = false

    @JsonProperty("createdDate")
    var createdDate: Long = 0

    @JsonProperty("lastUpdatedDate")
    var lastUpdatedDate: Long = 0

    @JsonProperty("maxSingleBolusDosage")
    var maxSingleBolusDosage: Int = 0

    @JsonProperty("bolusDosageIncrement")
    var bolusDosageIncrement: Float = 0f

    @JsonProperty("bolusConcentrationKey")
    var bolusConcentrationKey: String = ""

    @JsonProperty("activeBolusDurationHrs")
    var activeBolusDurationHrs: Float = 0f

    @JsonProperty("editableByPatient")
    var editableByPatient = false

    @JsonProperty("acceptedByPatient")
    var acceptedByPatient = false

    /**
     * The three range lists default to empty when the key is absent.
     */
    @JsonProperty("targetBg")
    var targetBg: MutableList<TargetBgRange> = mutableListOf()

    @JsonProperty("correctionFactors")
    var correctionFactors: MutableList<CorrectionFactor> = mutableListOf()

    /**
     * Never written to or read from JSON.
     */
    @JsonIgnore
    var internalNote: String? = null

    @JsonProperty("insulinToCarbRatio")
    var insulinToCarbRatio: MutableList<CarbRatio> = mutableListOf()

    /**
     * True for a configuration a care team made; one the user set up in the app carries the app's
     * own creator id, and one never saved carries none.
     */
    @JsonIgnore
    fun isHcpConfigured(): Boolean = createdBy.isNotEmpty() && createdBy != APP_CREATOR_ID

    companion object {
        /** The creator id the bolus settings screen writes into a configuration the user makes. */
        const val APP_CREATOR_ID = "1a0096c6c7e511e8a8d5f2801f1b9fd1"
    }
}

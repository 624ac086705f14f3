/*
 * Builds the JSON body that sends bolus dosing settings, including the lists of target ranges,
 * correction factors and carb ratios. Each property is written under a key identical to its name.
 * Instances come from convertToNetworkModel, which copies every property across from a
 * BolusSettings entity, so the defaults below apply only to a request built directly.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonProperty
import com.fenvevik.reveal.entities.BolusSettings
import com.fenvevik.reveal.entities.CarbRatio
import com.fenvevik.reveal.entities.CorrectionFactor
import com.fenvevik.reveal.entities.TargetBgRange

/**
 * Every property has a non-null type and default, so no serialized field is ever null.
 */
class HCPConfigurationRequest {

    @JsonProperty("id")
    var id = ""

    @JsonProperty("activeBolusDurationHrs")
    var activeBolusDurationHrs = 0f

    @JsonProperty("bolusDosageIncrement")
    var bolusDosageIncrement = 0f

    @JsonProperty("maxSingleBolusDosage")
    var maxSingleBolusDosage = 0

    @JsonProperty("bolusConcentrationKey")
    var bolusConcentrationKey = "BOLUS_CONCENTRATION_U100"

    @JsonProperty("carbUnitsValueGrams")
    var carbUnitsValueGrams = 1

    @JsonProperty("editableByPatient")
    var editableByPatient = false

    @JsonProperty("acceptedByPatient")
    var acceptedByPatient = false

    @JsonProperty("active")
    var active = false

    @JsonProperty("createdBy")
    var createdBy = ""

    @JsonProperty("lastUpdatedDate")
    var lastUpdatedDate: Long = 0

    @JsonProperty("targetBg")
    var targetBg: List<TargetBgRange> = ArrayList()

    @JsonProperty("correctionFactors")
    var correctionFactors: List<CorrectionFactor> = ArrayList()

    @JsonProperty("insulinToCarbRatio")
    var insulinToCarbRatio: List<CarbRatio> = ArrayList()

    companion object {
        // Maps each field one to one, with no conversion or validation, so the types on both sides
        // must match. A property added to this class must also be set here, or it keeps its
        // default in every request.
        fun convertToNetworkModel(hcpConfiguration: BolusSettings): HCPConfigurationRequest {
            return HCPConfigurationRequest().apply {
                id = hcpConfiguration.id
                activeBolusDurationHrs = hcpConfiguration.activeBolusDurationHrs
                bolusDosageIncrement =
                    hcpConfiguration.bolusDosageIncrement
                maxSingleBolusDosage = hcpConfiguration.maxSingleBolusDosage
                bolusConcentrationKey =
                    hcpConfiguration.bolusConcentrationKey
                carbUnitsValueGrams = hcpConfiguration.carbUnitsValueGrams
                editableByPatient = hcpConfiguration.editableByPatient
                acceptedByPatient = hcpConfiguration.acceptedByPatient
                active = hcpConfiguration.active
                createdBy = hcpConfiguration.createdBy
                lastUpdatedDate = hcpConfiguration.lastUpdatedDate
                targetBg = hcpConfiguration.targetBg
                correctionFactors = hcpConfiguration.correctionFactors
                insulinToCarbRatio = hcpConfiguration.insulinToCarbRatio
            }
        }
    }
}

/*
 * Turns a glucose reading, carbs, a manual adjustment and active insulin into a dose, using the
 * target range, correction factor and carb ratio put in the lateinit fields. calculate(true)
 * derives the glucose, carb and net doses and keeps them in fields. calculate(false) reuses those
 * kept doses and only reapplies manualAdjustment, so a full run must come first. Either way the
 * total is bounded by zero and the limit, then passed to AppUtils.clampValue with
 * roundingIncrement.
 */
package com.fenvevik.reveal.entities

import com.fenvevik.reveal.utils.AppUtils
import kotlin.math.max
import kotlin.math.min

class InsulinCalculation(
    private val mMaxDosageLimit: Float,
    val bloodGlucose: Float,
    val carbs: Float,
    var manualAdjustment: Float,
    var activeInsulin: Float
) {
    var bgDose = 0F
    var carbDose = 0F
    var totalDose = 0F
    var correctionDose = 0F
    var netDose = 0F
    var savedActiveInsulin = 0F
    var roundingIncrement: Float = 0.5F
    var bgOverridden: Boolean = false

    /**
     * Each must be assigned before calculate(true) reads it, or Kotlin throws
     * UninitializedPropertyAccessException; the target is read whenever glucose is above zero.
     */
    lateinit var hcpTargetBG : TargetBgRange
    lateinit var hcpBGCorrectionFactor : CorrectionFactor
    lateinit var hcpCarbCorrectionRatio : CarbRatio

    var dosageLimitReached = false
    var manuallyEdited = false

    fun calculate(shouldRecalculateEverything: Boolean) {

        if (shouldRecalculateEverything) {
            manualAdjustment = AppUtils.truncateToDecimals(manualAdjustment, 1)
            bgDose = if (bloodGlucose <= 0 || isBgInTargetRange()) 0F else AppUtils.truncateToDecimals(
                (bloodGlucose.minus(hcpTargetBG.bgTarget))
                        .div(hcpBGCorrectionFactor.bgValue), 1
            )
            // Keeps the caller's value, because the next step zeroes activeInsulin when there is
            // no glucose dose, so that it is not subtracted from the carb dose.
            savedActiveInsulin = activeInsulin
            if (bgDose == 0F)
                activeInsulin = 0F
            carbDose = if (carbs > 0) AppUtils.truncateToDecimals(carbs / hcpCarbCorrectionRatio.carb, 1) else 0F
            netDose = AppUtils.truncateToDecimals(bgDose + carbDose - activeInsulin, 1)
            totalDose = netDose + manualAdjustment

        } else {
            if (bgDose == 0F)
                activeInsulin = 0F

            totalDose = netDose + manualAdjustment
        }
        // Keep the dose between zero and the maximum dosage limit
        totalDose = max(min(totalDose, mMaxDosageLimit), 0F)
        totalDose = AppUtils.clampValue(totalDose, 1, roundingIncrement)

        if (shouldRecalculateEverything)
            // At the limit the whole dose counts; otherwise the manual part is removed, so a total
            // of 4 with 1.5 manual gives 2.5, and 1 with 2 manual gives 0.
            correctionDose = when {
                totalDose >= mMaxDosageLimit -> totalDose
                else -> max(totalDose - manualAdjustment, 0F)
            }

        // Nothing in this class sets the flag back to false, so it stays true after a later
        // smaller result.
        if (totalDose == mMaxDosageLimit) {
            dosageLimitReached = true
        }
    }

    private fun isBgInTargetRange(): Boolean {
        val min = AppUtils.truncateToDecimals(hcpTargetBG.bgTarget - hcpTargetBG.bgRange, 1)
        val max: Float = AppUtils.truncateToDecimals(hcpTargetBG.bgTarget + hcpTargetBG.bgRange, 1)

        return bloodGlucose in min..max
    }

    /**
     * Compares only the constructor inputs, not the derived doses; calculate can change
     * manualAdjustment and activeInsulin, so equality and hashCode can differ after it runs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InsulinCalculation) {
            return false
        }
        if (mMaxDosageLimit.compareTo(other.mMaxDosageLimit) != 0) return false
        if (bloodGlucose.compareTo(other.bloodGlucose) != 0) return false
        if (carbs.compareTo(other.carbs) != 0) return false
        if (manualAdjustment.compareTo(other.manualAdjustment) != 0) return false

        return activeInsulin.compareTo(other.activeInsulin) == 0
    }

    override fun hashCode(): Int {
        var result = mMaxDosageLimit.hashCode()
        result = 31 * result + bloodGlucose.hashCode()
        result = 31 * result + carbs.hashCode()
        result = 31 * result + manualAdjustment.hashCode()
        result = 31 * result + activeInsulin.hashCode()
        return result
    }

    override fun toString(): String {
        return ("InsulinCalculation(" + "mMaxDosageLimit=" + mMaxDosageLimit +
                ", bloodGlucose=" + bloodGlucose +
                ", carbs=" + carbs +
                ", manualAdjustment=" + manualAdjustment +
                ", activeInsulin=" + activeInsulin +
                ")")
    }
}

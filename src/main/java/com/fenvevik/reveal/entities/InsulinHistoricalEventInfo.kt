/*
 * Holds a fixed record of the dose parts from one calculation, compared field by field and printed
 * with every value.
 */
package com.fenvevik.reveal.entities

class InsulinHistoricalEventInfo(
    val bloodGlucoseDose: Float,
    val carbsDose: Float,
    val recommendedDose: Float,
    val calculatedDose: Float,
    val finalDose: Float,
    val activeInsulin: Float,
    val manualAdjustment: Float
) {
    /**
     * Two records are equal only when all seven fields match under Float.compareTo, so a
     * difference in any single dose makes them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InsulinHistoricalEventInfo) {
            return false
        }
        if (bloodGlucoseDose.compareTo(other.bloodGlucoseDose) != 0) return false
        if (carbsDose.compareTo(other.carbsDose) != 0) return false
        if (recommendedDose.compareTo(other.recommendedDose) != 0) return false
        if (calculatedDose.compareTo(other.calculatedDose) != 0) return false
        if (finalDose.compareTo(other.finalDose) != 0) return false
        if (activeInsulin.compareTo(other.activeInsulin) != 0) return false

        return manualAdjustment.compareTo(other.manualAdjustment) == 0
    }

    /**
     * Combines the same seven fields that equals checks, in the same order, multiplying by 31 at
     * each step, so equal records also hash equally.
     */
    override fun hashCode(): Int {
        var result = bloodGlucoseDose.hashCode()
        result = 31 * result + carbsDose.hashCode()
        result = 31 * result + recommendedDose.hashCode()
        result = 31 * result + calculatedDose.hashCode()
        result = 31 * result + finalDose.hashCode()
        result = 31 * result + activeInsulin.hashCode()
        result = 31 * result + manualAdjustment.hashCode()
        return result
    }

    /**
     * Prints every field by name, in constructor order.
     */
    override fun toString(): String {
        return ("InsulinHistoricalEventInfo(" + "bloodGlucoseDose=" + bloodGlucoseDose +
                ", carbsDose=" + carbsDose +
                ", recommendedDose=" + recommendedDose +
                ", calculatedDose=" + calculatedDose +
                ", finalDose=" + finalDose +
                ", activeInsulin=" + activeInsulin +
                ", manualAdjustment=" + manualAdjustment +
                ")")
    }
}

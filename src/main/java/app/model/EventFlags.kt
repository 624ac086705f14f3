package app.model

/**
 * Which recent events the mentor tip can use: any at all, a glucose reading, carbs, insulin.
 */
class EventFlags(
    val isEnabled: Boolean,
    private val hasGlucose: Boolean,
    val hasCarbs: Boolean,
    val hasInsulin: Boolean
) {
    fun hasGlucoseReading(): Boolean = hasGlucose
}

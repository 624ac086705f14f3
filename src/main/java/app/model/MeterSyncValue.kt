package app.model

/**
 * This class represents the meter sync value.
 */
data class MeterSyncValue(
    val pairedMeterId: String? = null,
    val confirmUnitOfMeasureChange: Boolean = false,
    val confirmRangeUpdate: Boolean = false,
    val rangeUpdateType: Int = 0,
    val confirmationDeviceId: String? = null,
    val isManualSyncTriggered: Boolean = false
)

package model

/**
 * One bound of a glucose target range; ValidateTargetRangeWorker keys its output data by the ordinal.
 */
enum class RangeBound {
    BEFORE_MEAL_LOW,
    BEFORE_MEAL_HIGH,
    AFTER_MEAL_LOW,
    AFTER_MEAL_HIGH,
    OVERALL_LOW,
    OVERALL_HIGH
}

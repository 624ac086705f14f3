package com.fenvevik.devicesync.enumeration;

/**
 * Which target-range limit of the meter is read or written.
 */
public enum BloodGlucoseTargetType {
    LOW,
    HIGH,
    BEFORE_MEAL_LOW,
    BEFORE_MEAL_HIGH,
    AFTER_MEAL_LOW,
    AFTER_MEAL_HIGH
}

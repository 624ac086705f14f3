package com.fenvevik.devicesync.enumeration;

/**
 * Meal tag of a reading; the record byte is the ordinal.
 */
public enum MealTag {
    NO_TAG,
    PRE_MEAL,
    POST_MEAL,
    FASTING,
    BEDTIME;

    public int getValue() {
        return ordinal();
    }
}

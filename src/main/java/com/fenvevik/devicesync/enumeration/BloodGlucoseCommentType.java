package com.fenvevik.devicesync.enumeration;

/**
 * Comment a meter stores with a reading; the record byte is the ordinal.
 */
public enum BloodGlucoseCommentType {
    NO_COMMENT,
    NOT_ENOUGH_FOOD,
    TOO_MUCH_FOOD,
    MILD_EXERCISE,
    HARD_EXERCISE,
    MEDICATION,
    STRESS,
    ILLNESS,
    FEEL_HYPO,
    MENSES,
    VACATION,
    OTHER
}

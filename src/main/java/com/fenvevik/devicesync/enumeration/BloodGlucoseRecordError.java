package com.fenvevik.devicesync.enumeration;

/**
 * Error of a reading as the app sees it: out of the meter's range high or low.
 */
public enum BloodGlucoseRecordError {
    NO_ERROR,
    HIGH_GLUCOSE,
    LOW_GLUCOSE
}

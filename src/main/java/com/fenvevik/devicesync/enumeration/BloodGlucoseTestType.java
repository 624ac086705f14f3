package com.fenvevik.devicesync.enumeration;

/**
 * Kind of test behind a reading; the record byte is the ordinal.
 */
public enum BloodGlucoseTestType {
    BLOOD_TEST,
    CONTROL_SOLUTION
}

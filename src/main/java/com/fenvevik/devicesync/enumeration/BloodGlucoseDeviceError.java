package com.fenvevik.devicesync.enumeration;

/**
 * Error flag the meter reports with a reading: out of range high or low, or no usable value.
 */
public enum BloodGlucoseDeviceError {
    NO_ERROR,
    HIGH_GLUCOSE,
    LOW_GLUCOSE,
    DATA_ERROR;

    public boolean hasDataError() {
        return this == DATA_ERROR;
    }
}

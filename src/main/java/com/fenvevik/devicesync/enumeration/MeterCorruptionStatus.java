package com.fenvevik.devicesync.enumeration;

/**
 * Meter status byte of a record: bit 0 corrupt, bit 1 error.
 */
public enum MeterCorruptionStatus {
    NOT_CORRUPT,
    CORRUPT,
    ERROR
}

package com.fenvevik.devicesync.enumeration;

/**
 * Unit the meter shows readings in: 0 = mg/dL, 1 = mmol/L.
 */
public enum UnitOfMeasure {
    MGDL,
    MMOLL
}

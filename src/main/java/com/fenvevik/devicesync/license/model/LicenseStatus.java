package com.fenvevik.devicesync.license.model;

/**
 * Status of the meter-sync licence as the licence server gives it.
 */
public enum LicenseStatus {
    ACTIVE,
    INACTIVE,
    EXPIRED,
    TERMINATE
}

package com.fenvevik.devicesync.enumeration;

/**
 * Error of a meter operation, with the reason last set on it.
 */
public enum OneTouchError {
    NO_ERROR,
    MANAGER_NOT_READY,
    BLUETOOTH_OFF,
    BLUETOOTH_NOT_SUPPORTED,
    DEVICE_NOT_PAIRED,
    FAILED_TO_CONNECT,
    OPERATION_FAILED,
    OPERATION_TIMED_OUT,
    INVALID_PARAMETER,
    INSUFFICIENT_POWER,
    OPERATION_NOT_SUPPORTED_BY_DEVICE,
    LOCATION_SERVICE_NOT_ENABLED;

    private String reason;

    public OneTouchError setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getReason() {
        return reason;
    }
}

package com.fenvevik.devicesync.enumeration;

/**
 * State of the device manager, told to its listeners.
 */
public enum OneTouchDeviceManagerState {
    NOT_READY,
    READY,
    BLUETOOTH_OFF,
    BLUETOOTH_NOT_SUPPORTED
}

/*
 * Immutable pairing of a device with a long timestamp, both fixed at construction and exposed
 * through getters.
 */
package com.fenvevik.reveal.utils;

import com.fenvevik.devicesync.model.OneTouchDevice;

public class DeviceTimestamp {
    private final OneTouchDevice device;
    private final long timestamp;

    public DeviceTimestamp(OneTouchDevice device, long timestamp) {
        this.device = device;
        this.timestamp = timestamp;
    }

    public OneTouchDevice getDevice() {
        return device;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

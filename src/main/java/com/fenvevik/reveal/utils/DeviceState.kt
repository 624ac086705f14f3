package com.fenvevik.reveal.utils

import android.bluetooth.BluetoothGatt
import com.fenvevik.devicesync.model.OneTouchDevice

/**
 * Stores additional connection state for a device
 */
data class DeviceState(
    val oneTouchDevice: OneTouchDevice
) {
    var gatt: BluetoothGatt? = null
    /**
     * Stays false for a device that never reports a connection, which excludes it from the
     * reported list.
     */
    var connected: Boolean = false
}

package com.fenvevik.reveal.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fenvevik.devicesync.model.OneTouchDevice
import app.model.DeviceSyncRecord

/**
 * Handles connecting to OneTouch devices using BLE
 * Fires events when a device is connected
 *
 * Call [connect] to start connection
 * Call [setListener] to subscribe for device updates
 */
class DeviceConnector(private val oneTouchDevice: List<OneTouchDevice>, private val bluetoothManager: BluetoothManager) {
  fun interface DeviceStateListener {
    fun onDevicesUpdated(deviceState: List<DeviceSyncRecord>)
  }

  private var listener: DeviceStateListener? = null

  // 19: terminated by the remote device, 133: generic GATT error
  private fun isDisconnectStatus(
    status: Int,
    newState: Int
  ): Boolean =
    when {
      status == 19 && newState == BluetoothProfile.STATE_DISCONNECTED -> true
      status == 133 && newState == BluetoothProfile.STATE_DISCONNECTED -> true
      isFailureStatus(status, newState) -> true
      else -> false
    }

  // 8: connection timeout
  private fun isFailureStatus(
    status: Int,
    newState: Int
  ): Boolean =
    when {
      // Status 0 with a disconnected state also counts as failure, so that GATT is closed as well.
      status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_DISCONNECTED -> true
      status == 8 && newState == BluetoothProfile.STATE_DISCONNECTED -> true
      else -> false
    }

  /**
   * Map [OneTouchDevice] entries to [DeviceState]
   */
  private fun wrapDevices(deviceList: List<OneTouchDevice>): List<DeviceState> {
    return deviceList.map {
      DeviceState(it)
    }
  }

  /**
   * Map [DeviceState] entries to [DeviceSyncRecord] after connection is complete
   */
  private fun DeviceState.toDeviceInfo(): DeviceSyncRecord =
    DeviceSyncRecord(
      oneTouchDevice.type,
      oneTouchDevice.identifier,
      oneTouchDevice.serialNumber,
      0L,
      oneTouchDevice.name,
    )

  /**
   * Return only the devices for which connection was successful
   */
  private fun collectConnectedDevices(devicesStateList: List<DeviceState>): List<DeviceSyncRecord> {
    // Devices that never connected are dropped, so the listener may get fewer records than devices
    // given, or none.
    return devicesStateList.filter { it.connected }.map { it.toDeviceInfo() }
  }

  /**
   * Set a listener to update when a device is connected
   * @see [DeviceStateListener]
   */
  fun setListener(devicesStateListener: DeviceStateListener?) {
    listener = devicesStateListener
  }

  /**
   * Attempt to connect to the list of device identifiers provided with the constructor
   */
  @SuppressLint("MissingPermission")
  fun connect(context: Context) {
    // Make sure we have a listener to trigger update
    if (listener == null) return
    // setListener must be called before connect, because with no listener the early return skips
    // every connection attempt.
    val state = wrapDevices(oneTouchDevice)

    // Used to keep a count of how many devices contain a GATT object, after the last one we can fire an update
    var gattObjectCount = oneTouchDevice.size

    // Fire on last connected device to trigger notify when all connected
    val onLastGattObjectReceived =
      fun() {
        // The count only reaches zero when every device has connected. A device that never
        // connects leaves the timeout to report.
        val reachedZero = synchronized(state) { --gattObjectCount == 0 }
        if (reachedZero) {
          listener?.onDevicesUpdated(collectConnectedDevices(state))
        }
      }

    state.forEach { deviceState ->
      // If the device is already connected just store it
      if (bluetoothManager.getConnectionState(bluetoothManager.adapter.getRemoteDevice(deviceState.oneTouchDevice.identifier), BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
        deviceState.connected = true
        onLastGattObjectReceived()
      } else {
        // With autoConnect set to true, the connection waits for the device to become available
        // instead of failing fast.
        deviceState.gatt = bluetoothManager.adapter.getRemoteDevice(deviceState.oneTouchDevice.identifier).connectGatt(context, true, object : BluetoothGattCallback() {
          override fun onConnectionStateChange(
            gatt: BluetoothGatt?,
            status: Int,
            newState: Int
          ) {
            // Once we get a connection set it as connected and disconnect it
            if (newState == BluetoothProfile.STATE_CONNECTED) {
              deviceState.connected = true
              // The link only confirms the device is reachable, so it is dropped as soon as it is
              // up.
              gatt?.disconnect()
              onLastGattObjectReceived()
            } else if (isDisconnectStatus(status, newState)) {
              gatt?.disconnect()
              gatt?.close()
            }
          }
        })
      }
    }

    // If there are any issues trigger an update
    Handler(Looper.getMainLooper()).postDelayed(
      {
        // After 5000 ms this sends whatever has connected so far. If every device already
        // reported, the count is 0 and nothing is sent twice. With an empty device list the count
        // starts at 0, so neither path notifies.
        if (gattObjectCount != 0) {
          listener?.onDevicesUpdated(collectConnectedDevices(state))
        }
        state.forEach { if (!it.connected) it.gatt?.close() }
      },
      5000
    )
  }

  companion object
}

package com.fenvevik.devicesync.listener;

import android.bluetooth.BluetoothDevice;

/**
 * Told by DeviceBondReceiver of the bond and connection broadcasts of a Bluetooth device.
 */
public interface BondListener {
    void onDeviceFound(BluetoothDevice bluetoothDevice);

    void onDeviceBond(BluetoothDevice bluetoothDevice);

    void onDeviceConnected(BluetoothDevice bluetoothDevice);

    void onFailure();
}

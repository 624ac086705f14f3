package com.fenvevik.devicesync.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/**
 * A device seen by a scan, with its advertising record, the GATT opened to read its details while
 * it is being discovered, and the count of GATT retries made.
 */
public class ScannedBluetoothDevice {
    private final byte[] mScanRecord;
    private final BluetoothDevice mBluetoothDevice;
    private int mReAttemptIndex;
    private BluetoothGatt mBluetoothGatt;
    private boolean mDiscovering;

    public ScannedBluetoothDevice(byte[] scanRecord, BluetoothDevice bluetoothDevice) {
        mScanRecord = scanRecord;
        mBluetoothDevice = bluetoothDevice;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public int getReAttemptIndex() {
        return mReAttemptIndex;
    }

    public void incrementReAttemptIndex() {
        mReAttemptIndex++;
    }

    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        mBluetoothGatt = bluetoothGatt;
    }

    public boolean isDiscovering() {
        return mDiscovering;
    }

    public void setDiscovering(boolean discovering) {
        mDiscovering = discovering;
    }
}

/*
 * Holds the four characteristics of one meter connection, a send and a response for glucose and
 * for general traffic, set one by one after service discovery. Only the general send
 * characteristic can be read back here.
 */
package com.fenvevik.devicesync.model;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * The meter's send and response characteristics found by one service discovery.
 */
public class BluetoothCharacteristics {
    private BluetoothGattCharacteristic mSendGlucose;
    private BluetoothGattCharacteristic mResponseGlucose;
    private BluetoothGattCharacteristic mSendGeneral;
    private BluetoothGattCharacteristic mResponseGeneral;

    /**
     * Despite the name, each setter stores the characteristic object itself, not a UUID.
     */
    public void setSendGlucoseCharacteristicUuid(BluetoothGattCharacteristic characteristic) {
        mSendGlucose = characteristic;
    }

    public void setResponseGlucoseCharacteristicUuid(BluetoothGattCharacteristic characteristic) {
        mResponseGlucose = characteristic;
    }

    public void setSendGeneralCharacteristicUuid(BluetoothGattCharacteristic characteristic) {
        mSendGeneral = characteristic;
    }

    public void setResponseGeneralCharacteristicUuid(BluetoothGattCharacteristic characteristic) {
        mResponseGeneral = characteristic;
    }

    /**
     * Returns null until setSendGeneralCharacteristicUuid has been called.
     */
    public BluetoothGattCharacteristic getSendGeneralCharacteristicUuid() {
        return mSendGeneral;
    }
}

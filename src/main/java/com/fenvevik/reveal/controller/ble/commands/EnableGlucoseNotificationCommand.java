/*
 * Sets up notifications on the characteristic held in the shared WorkingCharacteristics, through a
 * static helper that the record access step also uses. The step writes once and then waits for the
 * descriptor-write callback.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;

/**
 * Turns on notifications of the glucose measurement characteristic, where the meter has one, and
 * ends when its descriptor is written (callback type 1).
 */
public class EnableGlucoseNotificationCommand extends Command {

    /**
     * Set on the first run because the executor calls execute on every callback while this step is
     * current; without it, each callback would write the descriptor again.
     */
    private boolean mIsExecuted = false;

    public EnableGlucoseNotificationCommand(Command next) {
        super(next);
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted) {
            mIsExecuted = true;
            enable(gatt, workingCharacteristics.readGlucoseCharacteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
    }

    /**
     * Returns without doing anything when either the GATT or the characteristic is null. A
     * characteristic without the configuration descriptor gets notifications enabled locally, but
     * no write.
     */
    static void enable(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] descriptorValue) {
        if (gatt == null || characteristic == null) {
            return;
        }
        // This only turns on local delivery on the Android side; the meter starts sending once the
        // configuration descriptor is written.
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(SyncCommon.UUID_CLIENT_CHARACTERISTIC_CONFIGURATION);
        if (descriptor != null) {
            descriptor.setValue(descriptorValue);
            gatt.writeDescriptor(descriptor);
        }
    }

    @Override
    public boolean shouldMoveToNext(Object value, int status, int callbackType) {
        // Any descriptor-write callback ends the step, whatever its status.
        return callbackType == 1;
    }
}

package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;

/**
 * First step of a sync, run when the meter connects: asks the GATT for its services and ends
 * when they are discovered (callback type 2).
 */
public class DiscoverServicesCommand extends Command {

    private boolean mIsExecuted = false;

    public DiscoverServicesCommand(Command next) {
        super(next);
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted && gatt != null) {
            mIsExecuted = true;
            gatt.discoverServices();
        }
    }

    @Override
    public boolean shouldMoveToNext(Object value, int status, int callbackType) {
        return callbackType == 2 && status == BluetoothGatt.GATT_SUCCESS;
    }
}

package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;

/**
 * Step of the model sequences between the notification set-up and the first meter read. No
 * command bytes for it are in the tree, so it sends nothing and hands on to the next step.
 */
public class PremiumModeCommand extends Command {

    private boolean mIsExecuted = false;
    private final CommandExecutor.GlucoseMeasurementListener mListener;

    public PremiumModeCommand(CommandExecutor.GlucoseMeasurementListener listener, Command next) {
        super(next);
        mListener = listener;
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted) {
            mIsExecuted = true;
            mListener.moveToNextCommand(value instanceof BluetoothGattCharacteristic ? (BluetoothGattCharacteristic) value : null);
        }
    }

    @Override
    public boolean shouldMoveToNext(Object value, int status, int callbackType) {
        return callbackType == 7;
    }
}

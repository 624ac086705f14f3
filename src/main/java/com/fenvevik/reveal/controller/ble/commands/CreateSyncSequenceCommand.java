package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;

/**
 * Head of a meter model's sequence. It starts with no message held, and ends when the meter has
 * taken the notification set-up of the UART characteristic (descriptor written, callback type 1).
 */
public class CreateSyncSequenceCommand extends Command {

    public CreateSyncSequenceCommand(CommandExecutor.GlucoseMeasurementListener listener, Command next) {
        super(next);
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics workingCharacteristics) {
        workingCharacteristics.byteArrayMessage = null;
    }

    @Override
    public boolean shouldMoveToNext(Object value, int status, int callbackType) {
        return callbackType == 1 && status == BluetoothGatt.GATT_SUCCESS;
    }
}

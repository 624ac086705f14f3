/*
 * Stands in for a sync command: it is built from another command through the base constructor,
 * always allows the chain to move on, and does nothing when executed.
 */
package com.fenvevik.reveal.test.ble;

import android.bluetooth.BluetoothGatt;

import com.fenvevik.reveal.controller.ble.commands.Command;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;

class MockMeterCommand extends Command {

    public MockMeterCommand(Command command) {
        super(command);
    }

    @Override
    public boolean shouldMoveToNext(Object changedObject, int status, int callbackType) {
        return true;
    }

    @Override
    public void execute(BluetoothGatt gatt, Object changedObject, int status, SyncCommon.WorkingCharacteristics workingChars) { }
}

/*
 * Sets up the record access control point through the shared helper, using
 * writeGlucoseCharacteristic and the indication value, so the meter must have each value it sends
 * acknowledged.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;

/**
 * Turns on indications of the record access control point, and ends when its descriptor is
 * written (callback type 1).
 */
public class EnableRecordAccessIndicationCommand extends Command {

    /**
     * Set on the first run so that later callbacks, while this step is still current, do not write
     * the descriptor again.
     */
    private boolean mIsExecuted = false;

    public EnableRecordAccessIndicationCommand(Command next) {
        super(next);
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted) {
            mIsExecuted = true;
            EnableGlucoseNotificationCommand.enable(gatt, workingCharacteristics.writeGlucoseCharacteristic,
                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        }
    }

    @Override
    public boolean shouldMoveToNext(Object value, int status, int callbackType) {
        // Ends on a descriptor write with any status.
        return callbackType == 1;
    }
}

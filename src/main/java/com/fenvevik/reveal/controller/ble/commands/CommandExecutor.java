package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.entity.GlucoseMeasurement;
import com.fenvevik.reveal.entity.Range;

/**
 * Runs a chain of commands, one GATT callback at a time: when the current command says the
 * callback ends it, the next command becomes current; the current command then runs.
 */
public class CommandExecutor {

    /** What the commands report to, and ask of, the sync that runs them. */
    public interface GlucoseMeasurementListener {
        void onGlucoseMeasurementFound(GlucoseMeasurement glucoseMeasurement);

        void onGlucoseSyncFinished();

        void onRestartSync();

        void differentTargetRangesFound(BluetoothGattCharacteristic characteristic, Range appRange, Range meterRange);

        void differentTimeFound(BluetoothGattCharacteristic characteristic);

        void setRecordCount(int count);

        int getRecordCount();

        void setTestCounter(int count);

        int getTestCounter();

        void setUOM(int meterUOM, BluetoothGattCharacteristic gattCharacteristic);

        int getUOM();

        void moveToNextCommand(BluetoothGattCharacteristic characteristic);

        Range getRangeValues();

        Range getMeterRangeValues();

        void setRangeValues(Range range);

        void onSyncFailed();
    }

    private Command mCurrentCommand;

    public CommandExecutor(Command firstCommand) {
        mCurrentCommand = firstCommand;
    }

    public synchronized void execute(BluetoothGatt gatt, Object value, int status,
            SyncCommon.WorkingCharacteristics workingCharacteristics, int callbackType) {
        if (mCurrentCommand == null) {
            return;
        }
        if (mCurrentCommand.shouldMoveToNext(value, status, callbackType)) {
            mCurrentCommand = mCurrentCommand.getNext();
        }
        if (mCurrentCommand != null) {
            mCurrentCommand.execute(gatt, value, status, workingCharacteristics);
        }
    }

    /** Drops the rest of the chain: later callbacks run nothing. */
    public synchronized void cancelPairing() {
        mCurrentCommand = null;
    }

    public String getCurrentCommandId() {
        Command current = mCurrentCommand;
        return current == null ? "none" : current.getClass().getSimpleName();
    }
}

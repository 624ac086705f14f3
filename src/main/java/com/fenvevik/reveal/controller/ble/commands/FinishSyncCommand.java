/*
 * Reports completion once, then stays current until a callback of type 7 arrives, when the
 * executor moves to the next step if there is one.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;

/**
 * Last step of a sync: tells the listener the glucose records are all read.
 */
public class FinishSyncCommand extends Command {

    /**
     * Keeps onGlucoseSyncFinished to one call, because execute runs on every callback while this
     * step is current.
     */
    private boolean mIsExecuted = false;
    private final CommandExecutor.GlucoseMeasurementListener mListener;

    public FinishSyncCommand(CommandExecutor.GlucoseMeasurementListener listener, Command next) {
        super(next);
        mListener = listener;
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted) {
            mIsExecuted = true;
            mListener.onGlucoseSyncFinished();
        }
    }

    @Override
    public boolean shouldMoveToNext(Object value, int status, int callbackType) {
        return callbackType == 7;
    }
}

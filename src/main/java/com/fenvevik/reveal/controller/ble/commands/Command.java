package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;

/**
 * One step of a meter sync. Steps form a chain: each knows the step after it, and a step may
 * insert further steps (a chain of its own) right after itself while it runs.
 */
public abstract class Command {

    private Command mNext;

    public Command(Command next) {
        mNext = next;
    }

    /** Runs this step with the value the last GATT callback delivered. */
    public abstract void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics workingCharacteristics);

    /** Whether the callback of the given type ends this step. */
    public abstract boolean shouldMoveToNext(Object value, int status, int callbackType);

    public Command getNext() {
        return mNext;
    }

    /** Puts command, followed by its own chain, between this step and the step after it. */
    public void insertCommand(Command command) {
        Command last = command;
        while (last.mNext != null) {
            last = last.mNext;
        }
        last.mNext = mNext;
        mNext = command;
    }
}

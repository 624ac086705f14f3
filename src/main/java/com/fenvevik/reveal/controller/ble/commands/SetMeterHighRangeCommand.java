/*
 * Sends the high glucose range limit to the meter as an ICD message. On its first execute it
 * builds a seven-byte data portion from the caller's command prefix and the listener's rangeHigh
 * value. It then queues a transmit and receiver for each packet and advances. The final receiver
 * has no follow-up command, so the meter's reply is collected but not processed here.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

public class SetMeterHighRangeCommand extends Command {

    private static final String TAG = SetMeterHighRangeCommand.class.getSimpleName();
    private boolean mIsExecuted = false;
    /**
     * Caller-supplied prefix; only its first three bytes are read, so it must hold at least three.
     */
    private byte[] mCommand = null;
    private CommandExecutor.GlucoseMeasurementListener mListener;

    public SetMeterHighRangeCommand(byte[] command, CommandExecutor.GlucoseMeasurementListener listener, Command next) {
        super(next);
        mListener = listener;
        mCommand = command;

    }

    @Override
    public void execute(BluetoothGatt gatt, Object changedObject, int status, SyncCommon.WorkingCharacteristics message) {

        if (!mIsExecuted) {

            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) changedObject;

            /* Setup range high */
            byte[] rangeHigh = BleMeterSerialData.intToByteArray((int) mListener.getRangeValues().rangeHigh);
            // Layout: bytes 0 to 2 come from mCommand and bytes 3 to 6 are the first four bytes of
            // intToByteArray applied to rangeHigh cast to int.
            byte[] newRange = new byte[7];
            newRange[0] = mCommand[0];
            newRange[1] = mCommand[1];
            newRange[2] = mCommand[2];
            System.arraycopy(rangeHigh, 0, newRange, 3, 4);
            ICDMessage icdMessageIn = new ICDMessage();
            ICDMessage icdMessageOut = new ICDMessage(newRange);

            // Final receiver with no follow-up; it waits for callback 7 and only appends the reply
            // to icdMessageIn.
            this.insertCommand(new ReceiveICDPacket(mListener, 7, icdMessageIn, null));
            // Inserted from the highest packet index down to 0; the receiver after the
            // highest-index packet waits for callback 3 and the rest wait for callback 7.
            for (int i = icdMessageOut.getRequiredPacketCount() - 1; i >= 0; --i)
                this.insertCommand(new TransmitICDPacket(icdMessageOut.createPacketByteArray(i),
                        3,
                        new ReceiveICDPacket(mListener, i == icdMessageOut.getRequiredPacketCount() - 1 ?
                                3 : 7, icdMessageIn,
                                null)));

            RLog.d(TAG, "High range data portion: " + BleMeterSerialData.byteArrayToHexaStr(newRange));
            RLog.d(TAG, "High range set command: " + BleMeterSerialData.byteArrayToHexaStr(icdMessageOut.getMessageBytes()));
            mIsExecuted = true;
            mListener.moveToNextCommand(characteristic);
        }
    }

    @Override
    public boolean shouldMoveToNext(Object changedObject, int status, int characteristicID) {
        // Checks only the callback type, not mIsExecuted, so callbacks 3 and 7 return true even
        // before execute has run.
        return characteristicID == 3
                || characteristicID == 7;
    }
}

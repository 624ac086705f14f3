/*
 * Asks the meter for its record count and passes the count to the listener. On its first execute
 * it queues transmit commands for a two-byte request, each paired with a receiver, plus a final
 * receiver that runs ProcessRecordCount on the shared incoming message, then advances.
 * ProcessRecordCount parses the collected bytes, keeps them in the working message, hands the
 * decoded integer to setRecordCount and moves the sync on. A parse failure calls onSyncFailed
 * instead.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.BleDataParser;
import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.exceptions.BleParseException;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

/**
 * Command to force meter to send its record count
 */
public class ReadRecordCountCommand extends Command {

    private static final String TAG = ReadRecordCountCommand.class.getSimpleName();
    public static final byte[] COMMAND_PORTION_READ_RECORD_COUNT = {0x27, 0x00};
    /**
     * Ensures the request is queued only once; shouldMoveToNext returns it directly, so the step
     * can advance on any callback after queuing.
     */
    private boolean mIsExecuted = false;
    private CommandExecutor.GlucoseMeasurementListener mListener;

    public ReadRecordCountCommand(CommandExecutor.GlucoseMeasurementListener listener, Command next) {
        super(next);
        mListener = listener;
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics message) {

        if (!mIsExecuted) {
            RLog.d(TAG, "Executing ReadRecordCountCommand");
            ICDMessage icdMessageIn = new ICDMessage();
            ICDMessage icdMessageOut = new ICDMessage(COMMAND_PORTION_READ_RECORD_COUNT);

            // This receiver waits for callback 7, and its follow-up ProcessRecordCount reads the
            // same icdMessageIn that every receiver appends to.
            this.insertCommand(new ReceiveICDPacket(mListener, 7, icdMessageIn,
                    new ProcessRecordCount(icdMessageIn, null)));
            // Walks packet indices from last to first, so insertion is in reverse order; only the
            // receiver after the highest index expects callback 3.
            for (int i = icdMessageOut.getRequiredPacketCount() - 1; i >= 0; --i)
                this.insertCommand(new TransmitICDPacket(icdMessageOut.createPacketByteArray(i),
                        3,
                        new ReceiveICDPacket(mListener, i == icdMessageOut.getRequiredPacketCount() - 1 ?
                                3 : 7, icdMessageIn,
                                null)));

            mIsExecuted = true;
            mListener.moveToNextCommand((BluetoothGattCharacteristic) value);
        }
    }

    @Override
    public boolean shouldMoveToNext(Object changedObject, int status, int characteristicID) {
        return mIsExecuted;
    }

    private class ProcessRecordCount extends Command {

        private ICDMessage mICDMessage;

        public ProcessRecordCount(ICDMessage messageIn, Command next) {
            super(next);
            mICDMessage = messageIn;
        }

        @Override
        public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics message) {
            try {

                RLog.d(TAG, "Executing ProcessRecordCount");

                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) value;
                BleDataParser bleDataParser = new BleDataParser();
                byte[] payload = bleDataParser.parse(mICDMessage.getMessageBytes());
                message.byteArrayMessage = payload;

                // The hex string is only logged; the count itself is decoded from the same array
                // by byteArrayToInt with the flag set to true.
                final String lastRecord = BleMeterSerialData.byteArrayToHexaStr(message.byteArrayMessage);
                RLog.i(TAG, "ProcessRecordCount (Read record count value): " + lastRecord);

                mListener.setRecordCount(BleMeterSerialData.byteArrayToInt(message.byteArrayMessage, true));
                // Unlike ProcessUOM, this step advances the sync itself once the count is handed
                // over.
                mListener.moveToNextCommand(characteristic);

            } catch (BleParseException e) {
                // Any parse failure aborts the whole sync instead of retrying.
                e.printStackTrace();
                mListener.onSyncFailed();
            }
        }

        @Override
        public boolean shouldMoveToNext(Object changedObject, int status, int characteristicID) {
            return true;
        }
    }

}

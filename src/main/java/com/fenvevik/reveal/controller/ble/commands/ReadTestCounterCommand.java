/*
 * Requests the meter's test counter and reports it to the listener. On its first execute it wraps
 * a three-byte request in an ICD message and queues a transmit plus receiver for each packet. A
 * final receiver hands the assembled reply to ProcessTestCounter, and then execute advances.
 * ProcessTestCounter parses the reply from the shared incoming message, stores it in the working
 * message, passes the decoded integer to setTestCounter and advances. A parse failure calls
 * onSyncFailed.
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
 * Command to request meter test counter.
 */
public class ReadTestCounterCommand extends Command {

    private static final String TAG = ReadTestCounterCommand.class.getSimpleName();
    public static final byte[] COMMAND_PORTION_READ_TEST_COUNTER = {0x0A, 0x02, 0x06};
    /**
     * True after the packet sequence is queued; it blocks a second queuing and is the only
     * condition shouldMoveToNext checks.
     */
    private boolean mIsExecuted = false;
    private CommandExecutor.GlucoseMeasurementListener mListener;

    public ReadTestCounterCommand(CommandExecutor.GlucoseMeasurementListener listener, Command next) {
        super(next);
        mListener = listener;
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics message) {
        if (!mIsExecuted) {
            RLog.d(TAG, "Executing ReadTestCounterCommand");
            ICDMessage icdMessageIn = new ICDMessage();
            ICDMessage icdMessageOut = new ICDMessage(COMMAND_PORTION_READ_TEST_COUNTER);

            // The last receiver to run waits for callback 7; its follow-up ProcessTestCounter
            // reads the reply that every receiver appended to icdMessageIn.
            this.insertCommand(new ReceiveICDPacket(mListener, 7, icdMessageIn,
                    new ProcessTestCounter(icdMessageIn, null)));
            // Inserted from the highest packet index down to 0; the receiver following the
            // highest-index packet expects callback 3 and the others expect callback 7.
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

    private class ProcessTestCounter extends Command {

        private ICDMessage mICDMessage;

        public ProcessTestCounter(ICDMessage messageIn, Command next) {
            super(next);
            mICDMessage = messageIn;
        }

        @Override
        public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics message) {
            try {
                RLog.d(TAG, "Executing ProcessTestCounter");

                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) value;
                BleDataParser bleDataParser = new BleDataParser();
                byte[] payload = bleDataParser.parse(mICDMessage.getMessageBytes());
                // The parsed array is stored as-is, so later readers of byteArrayMessage see
                // exactly this payload.
                message.byteArrayMessage = payload;

                final String lastRecord = BleMeterSerialData.byteArrayToHexaStr(message.byteArrayMessage);
                RLog.i(TAG, "ProcessTestCounter (Read test counter value): " + lastRecord);

                // The listener gets the integer from byteArrayToInt with the flag true, not the
                // logged hex string.
                mListener.setTestCounter(BleMeterSerialData.byteArrayToInt(message.byteArrayMessage, true));
                mListener.moveToNextCommand(characteristic);

            } catch (BleParseException e) {
                e.printStackTrace();
                mListener.onSyncFailed();
            }
        }

        @Override
        public boolean shouldMoveToNext(Object changedObject, int status, int characteristicID) {
            // Returns true regardless of callback type or status.
            return true;
        }
    }

}

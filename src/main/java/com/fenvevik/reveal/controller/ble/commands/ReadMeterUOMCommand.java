/*
 * Reads the unit of measure set on the meter using the same ICD exchange as the other read
 * commands. On its first execute it queues transmit and receive commands for a three-byte request,
 * plus a final receiver whose follow-up is ProcessUOM, then advances. The receivers fill one
 * shared ICDMessage. ProcessUOM parses that message, stores the payload in the working message,
 * and passes its integer value and the characteristic to the listener's setUOM. A parse failure
 * calls onSyncFailed.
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
 * Command to read the unit of measure set on the meter.
 */
public class ReadMeterUOMCommand extends Command {

    private static final String TAG = ReadMeterUOMCommand.class.getSimpleName();
    public static final byte[] COMMAND_PORTION_REQUEST_METER_UOM = {0x09, 0x02, 0x02};
    /**
     * Set once queuing is done; it is the only thing shouldMoveToNext checks, so after that any
     * callback type lets this step advance.
     */
    private boolean mIsExecuted = false;
    private CommandExecutor.GlucoseMeasurementListener mListener;

    public ReadMeterUOMCommand(CommandExecutor.GlucoseMeasurementListener listener, Command next) {
        super(next);
        mListener = listener;
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics message) {

        if (!mIsExecuted) {
            RLog.d(TAG, "Executing ReadMeterUOMCommand");
            ICDMessage icdMessageIn = new ICDMessage();
            ICDMessage icdMessageOut = new ICDMessage(COMMAND_PORTION_REQUEST_METER_UOM);

            this.insertCommand(new ReceiveICDPacket(mListener, 7, icdMessageIn,
                    new ProcessUOM(icdMessageIn, null)));
            // Inserted in descending index order; the receiver after the highest-index packet
            // waits for callback 3 and the rest wait for callback 7.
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

    private class ProcessUOM extends Command {

        private ICDMessage mICDMessage;

        public ProcessUOM(ICDMessage messageIn, Command next) {
            super(next);
            mICDMessage = messageIn;
        }

        @Override
        public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics message) {
            try {

                RLog.d(TAG, "Executing ProcessUOM");

                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) value;
                BleDataParser bleDataParser = new BleDataParser();
                byte[] payload = bleDataParser.parse(mICDMessage.getMessageBytes());
                // Stores the parsed array itself, not a copy, so the working message and payload
                // refer to the same array.
                message.byteArrayMessage = payload;

                // Used only for the log line: 0 is logged as mg/dL and every other value as
                // mmol/L, while setUOM receives the raw integer.
                final int UOMvalue = BleMeterSerialData.byteArrayToInt(message.byteArrayMessage, true);
                RLog.d(TAG, "ReadMeterUOMCommand (Read UOM value): " +
                        (UOMvalue == 0 ? "mg/dL" : "mmol/L") + " <" +
                        BleMeterSerialData.byteArrayToHexaStr(message.byteArrayMessage) + ">");

                mListener.setUOM(BleMeterSerialData.byteArrayToInt(message.byteArrayMessage, true), characteristic);
            } catch (BleParseException e) {
                e.printStackTrace();
                mListener.onSyncFailed();
            }
        }

        @Override
        public boolean shouldMoveToNext(Object changedObject, int status, int characteristicID) {
            // Returns true for every callback type and status.
            return true;
        }
    }

}

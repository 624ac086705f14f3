/*
 * Reads the meter's clock and checks it against the phone's clock. On its first execute it turns a
 * two-byte request into an outgoing ICD message and queues one transmit command per packet, each
 * followed by a receiver. It also queues a final receiver whose follow-up is ProcessMeterTime,
 * then asks the listener to advance. Every receiver appends to the same icdMessageIn, which
 * ProcessMeterTime parses. If the clocks are within 15 minutes it advances; otherwise it calls
 * differentTimeFound, and a parse failure ends the sync through onSyncFailed.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.BleDataParser;
import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.exceptions.BleParseException;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;

/**
 * Command force to read and process time from the meter. 
 * User is moved to next step of sync. Different time message if
 * meter time has considerably deviation from current device time. 
 */
public class ReadMeterTimeCommand extends Command {

    private static final String TAG = ReadMeterTimeCommand.class.getSimpleName();
    /**
     * Request body handed to ICDMessage, which splits it into packets; the byte values are
     * protocol-defined and are not interpreted in this class.
     */
    public static final byte[] COMMAND_PORTION_REQUEST_METER_TIME = {0x20, 0x02};
    /**
     * Guards execute so the packet sequence is queued only once, and shouldMoveToNext reads it so
     * this step cannot advance before queuing.
     */
    private boolean mIsExecuted = false;
    private CommandExecutor.GlucoseMeasurementListener mListener;

    public ReadMeterTimeCommand(CommandExecutor.GlucoseMeasurementListener listener, Command next) {
        super(next);
        mListener = listener;
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics message) {

        if (!mIsExecuted) {
            RLog.d(TAG, "Executing ReadMeterTimeCommand");
            ICDMessage icdMessageIn = new ICDMessage();
            ICDMessage icdMessageOut = new ICDMessage(COMMAND_PORTION_REQUEST_METER_TIME);

            // All receivers share icdMessageIn, so payload from every incoming packet piles up in
            // one buffer that ProcessMeterTime reads after this last receiver fires on callback 7.
            this.insertCommand(new ReceiveICDPacket(mListener, 7, icdMessageIn,
                    new ProcessMeterTime(icdMessageIn, null)));
            // Indices run from the highest packet down to 0, so insertion happens in reverse of
            // packet order; the receiver after the highest-index packet waits for callback 3 and
            // the others wait for callback 7.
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
        // Advances on callback 5, 6 or 7, once execute has run.
        return mIsExecuted && (characteristicID == 5 ||
                characteristicID == 6 ||
                characteristicID == 7);
    }

    private class ProcessMeterTime extends Command {

        private ICDMessage mICDMessage;

        public ProcessMeterTime(ICDMessage messageIn, Command next) {
            super(next);
            mICDMessage = messageIn;
        }

        @Override
        public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics message) {
            try {

                RLog.d(TAG, "Executing ProcessMeterTime");

                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) value;
                BleDataParser bleDataParser = new BleDataParser();
                byte[] payload = bleDataParser.parse(mICDMessage.getMessageBytes());

                // Stores a copy, so the working message and the local payload array are
                // independent of each other.
                message.byteArrayMessage = payload.clone();
                if (isTimeOnRange(payload)) {
                    mListener.moveToNextCommand(characteristic);
                } else {
                    mListener.differentTimeFound(characteristic);
                }

            } catch (BleParseException e) {
                e.printStackTrace();
                mListener.onSyncFailed();
            }
        }

        @Override
        public boolean shouldMoveToNext(Object changedObject, int status, int characteristicID) {
            return (characteristicID == 5 ||
                    characteristicID == 6 ||
                    characteristicID == 7);
        }

        private boolean isTimeOnRange(byte[] rawTime) {
            // The payload is decoded as an int count of seconds and multiplied by 1000L, which
            // makes the product a long so it cannot overflow int, then a fixed millisecond base is
            // added.
            long meterTime = 946684800000L + BleMeterSerialData.byteArrayToInt(rawTime, true) * 1000L;
            final long minutesRangeAllowed = 15;
            final long milliseconds = 1000;
            final long seconds = 60;
            UtcCalendar calendar = new UtcCalendar(meterTime);
            UtcCalendar now = new UtcCalendar();

            long timeDiff = now.getTimeInMillis() - calendar.getTimeInMillis();

            RLog.d(TAG, "Time difference: " + timeDiff);

            // The bounds are strict: 15 * 60 * 1000 = 900000 ms, so a meter 899999 ms off either
            // way passes, while exactly 900000 ms counts as deviating and leads to
            // differentTimeFound.
            return (timeDiff < minutesRangeAllowed * seconds * milliseconds && timeDiff > -minutesRangeAllowed * seconds * milliseconds);
        }
    }

}

package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.BleDataParser;
import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.exceptions.BleParseException;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.infrastructure.RLog;

/**
 * Reading Low Range
 */
public class ReadLowRangeCommand extends Command {

	private static final String TAG = ReadLowRangeCommand.class.getSimpleName();

    /**
     * Command for the writing
     */
    private byte[] mCommand = null;

    /**
     * Listener of the class
     */
    private CommandExecutor.GlucoseMeasurementListener mListener;

    /**
     * Flag to control if command already executed
     */
    private boolean mIsExecuted = false;

    /**
     * Constructor
     *
     * @param Command
     *            Command
     * @param Listener
     *            Listener
     * @param command
     *            Next command
     */
    public ReadLowRangeCommand(byte[] Command,
                               CommandExecutor.GlucoseMeasurementListener Listener, Command command) {
        super(command);
        this.mListener = Listener;
        this.mCommand = Command;
    }

    /**
     * Execute process of the class
     *
     * @param gatt
     *            Gatt
     * @param changedObject
     *            Object
     * @param status
     *            Status of the execution
     * @param workingCharacteristic
     *            Working characteristics
     */
    @Override
    public void execute(BluetoothGatt gatt, Object changedObject,
                           int status,
                           final SyncCommon.WorkingCharacteristics workingCharacteristic) {

        // Only the first call queues the exchange. Later calls do nothing.
        if (!mIsExecuted) {

	        RLog.d(TAG, "Executing ReadLowRangeCommand");

            // Setting message objects
            ICDMessage incomingMessageObject = new ICDMessage();
            // mCommand is the full request supplied by the caller.
            ICDMessage outgoingMessageObject = new ICDMessage(this.mCommand);

            // Launching sequential execution of commands
            insertCommand(new ReceiveICDPacket(mListener,
                    7, incomingMessageObject,
                    new ProcessLowRange(incomingMessageObject, null)));

            // Packets are inserted from the highest index down to 0, after the receive step that
            // feeds ProcessLowRange. All receive steps share incomingMessageObject.
            for (int count = outgoingMessageObject
                    .getRequiredPacketCount() - 1; count >= 0; count--) {

                // Creating the final packet
                byte[] outgoingPacketICDMessage = outgoingMessageObject
                        .createPacketByteArray(count);

                // If it's the last message, expect a Transmission Status
                // packet, otherwise an ACK
                int messageType;
                if (count == outgoingMessageObject.getRequiredPacketCount() - 1)
                    // Last packet message
                    messageType = 3;
                // Non last packet message
                else
                    messageType = 7;

                // Launching sequential execution of commands
                insertCommand(new TransmitICDPacket(outgoingPacketICDMessage,
                        3, new ReceiveICDPacket(
                        mListener, messageType, incomingMessageObject,
                        null)));
            }

	        mIsExecuted = true;

            // Advances at once. The queued steps carry out the exchange.
            mListener.moveToNextCommand((BluetoothGattCharacteristic) changedObject);
        }
    }

    /**
     * If should move to next command
     *
     * @param changedObject
     *            Object
     * @param status
     *            Status
     * @param type
     *            Callback type
     * @return True if one of the expected callback types arrived, false or else
     */
    @Override
    public boolean shouldMoveToNext(Object changedObject, int status,
                                       int type) {
        // Advances on callback type 7, 8, 9 or 10. Any other type holds.
        return type == 8
                || type == 9
                || type == 10
                || type == 7;
    }

    /**
     * Process Low Range class
     */
    private class ProcessLowRange extends Command {

        /**
         * Message in ICD Format
         */
        private ICDMessage mICDMessage;

        /**
         * Constructor
         *
         * @param ICDMessage
         *            Message in ICD Format
         * @param command
         *            Next command
         */
        public ProcessLowRange(ICDMessage ICDMessage, Command command) {
            super(command);
            this.mICDMessage = ICDMessage;
        }

        /**
         * Execute process of the class
         *
         * @param gatt
         *            Gatt
         * @param changedObject
         *            Object
         * @param status
         *            Status of the execution
         * @param workingCharacteristic
         *            Working characteristics
         */
        @Override
        public void execute(BluetoothGatt gatt, Object changedObject,
                               int status,
                               final SyncCommon.WorkingCharacteristics workingCharacteristic) {
            try {

	            RLog.d(TAG, "Executing ProcessLowRange");

	            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) changedObject;

                byte[] byteArrayMessage;
                BleDataParser bleDataParser = new BleDataParser();
                byteArrayMessage = bleDataParser.parse(mICDMessage
                        .getMessageBytes());

                // Validate range
                byte[] ret = null;
                ret = byteArrayMessage;
                // The low bound comes from this response, and the high bound from whatever
                // workingCharacteristic.byteArrayMessage holds, which ProcessHighRange leaves
                // there. The high range must therefore be read just before this step. This step
                // does not overwrite the field.
                Range actualRange = byteArrayToRange(ret,
		                workingCharacteristic.byteArrayMessage);
                // The app range is asked of the listener at comparison time.
                Range settingsRange = getAppRange();

                RLog.i(TAG,
                        "ProcessLowRange (Read low range value): "
                                + BleMeterSerialData
                                .byteArrayToHexaStr(ret));

                // On a mismatch the sequence does not advance here. The listener receives both
                // ranges and decides how to continue.
                if (isRangeEquals(actualRange, settingsRange))
                    // Ranges OK, keep going
                    mListener.moveToNextCommand(characteristic);
                    // Ranges are different, raise change target range
                    // dialog
                else
                    mListener.differentTargetRangesFound(characteristic,
                            settingsRange, actualRange);

            } catch (BleParseException e) {
                // A parse failure ends the sync without advancing.
                e.printStackTrace();

                // error
                mListener.onSyncFailed();
            }
        }

        /**
         * If should move to next command
         *
         * @param changedObject
         *            Object
         * @param status
         *            Status
         * @param type
         *            Callback type
         * @return Always return true, no additional requirements needed
         */
        @Override
        public boolean shouldMoveToNext(Object changedObject, int status,
                                           int type) {
            // Always, no additional requirements needed
            return true;
        }

        /**
         * Confirmation between Ranges
         *
         * @param meterRange
         *            Meter range
         * @param appRange
         *            App range
         * @return True if Ranges equals, false or else
         */
        private boolean isRangeEquals(Range meterRange, Range appRange) {
            // Both bounds must match exactly. For example, meter 70 to 180 against app 70 to 181
            // counts as different.
            return appRange.rangeHigh == meterRange.rangeHigh
                    && appRange.rangeLow == meterRange.rangeLow;
        }

        /**
         * Getting Range from the listener, the App Range
         *
         * @return Range the App Range
         */
        private Range getAppRange() {
            return mListener.getRangeValues();
        }

        /**
         * Transform byte Array Range in Meter Range
         *
         * @param rangeLow
         *            Range low value
         * @param rangeHigh
         *            Range high value
         * @return Range the Meter Range
         */
        private Range byteArrayToRange(byte[] rangeLow, byte[] rangeHigh) {

            // Each bound is the whole byte array converted by byteArrayToInt with true.
            int rangeLow_int = BleMeterSerialData.byteArrayToInt(rangeLow,
                    true);
            int rangeHigh_int = BleMeterSerialData.byteArrayToInt(rangeHigh,
                    true);

            Range range = new Range();
            range.rangeLow = rangeLow_int;
            range.rangeHigh = rangeHigh_int;

            RLog.w(TAG, "Ranges processed: [rangeHigh: " + range.rangeHigh + " - rangeLow: " + range.rangeLow);

            return range;
        }

    }
}

/*
 * Writes a five-byte glucose record request directly to the meter once, asking for the record
 * after the last test count held in the working message. It sends no ICD packets and adds no
 * follow-up commands. Whether this step advances depends only on the callback type checked in
 * shouldMoveToNext.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;

import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

public class RequestGlucoseCharacteristicCommand extends Command {

    private static final String TAG = RequestGlucoseCharacteristicCommand.class.getSimpleName();
    private boolean mIsExecuted = false;

    public RequestGlucoseCharacteristicCommand(Command next) {
        super(next);
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics message) {
        if (!mIsExecuted) {

            // With no write characteristic nothing is sent or logged, yet the command is still
            // marked executed below.
            if (message.writeGlucoseCharacteristic != null) {

                byte[] glucoseRequestCommandPrefix = {0x01, 0x03, 0x01};
                byte[] glucoseRequestCommand = new byte[5];

                System.arraycopy(glucoseRequestCommandPrefix, 0, glucoseRequestCommand, 0, glucoseRequestCommandPrefix.length);
                // Copies the first two bytes of the converted count into bytes 3 and 4; for
                // example, lastTestCnt 41 requests record 42, and the order of those two bytes
                // follows intToByteArray.
                System.arraycopy(BleMeterSerialData.intToByteArray(message.lastTestCnt + 1), 0, glucoseRequestCommand, glucoseRequestCommandPrefix.length,
                        2);

                message.writeGlucoseCharacteristic.setValue(glucoseRequestCommand);

                // With a null gatt the value is still set and logged, but no write is issued.
                if (gatt != null) {
                    gatt.writeCharacteristic(message.writeGlucoseCharacteristic);
                }

                RLog.d(TAG, "RequestGlucoseCharacteristicCommand- " + "CHARACTERISTIC (UUID_GLUCOSE_MEASUREMENT)- " +
                        message.writeGlucoseCharacteristic.getUuid());
                RLog.d(TAG, "Message- " + BleMeterSerialData.byteArrayToHexaStr(glucoseRequestCommand));
            }

            this.mIsExecuted = true;
        }
    }

    /**
     * Checks if the correct callback type has been triggered
     *
     * @return True if the correct callback type has been triggered, false otherwise
     */
    @Override
    public boolean shouldMoveToNext(Object changedObject, int status, int callbackType) {
        return callbackType == BluetoothGatt.GATT_WRITE_NOT_PERMITTED;
    }
}

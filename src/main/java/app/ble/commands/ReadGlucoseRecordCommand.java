package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.codec.TimeUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseDeviceError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordBuilder;
import com.fenvevik.devicesync.model.BloodGlucoseValue;

import java.util.Arrays;

/**
 * Read Glucose Record (the plain record of meters without enhanced records), 11 bytes:
 * date/time u32 (seconds since 2000/01/01 local time), glucose u16 in mg/dL, control solution flag
 * (1 = control), three reserved bytes, error code (5 = too high, 6 = too low, else none).
 * The record's anchor is the index it was read at.
 */
public class ReadGlucoseRecordCommand extends BleCommand {
    private static final int ERROR_HIGH = 5;
    private static final int ERROR_LOW = 6;

    private final int index;

    public ReadGlucoseRecordCommand(int index) {
        this.index = index;
        parse(new byte[]{}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_GLUCOSE_RECORD;
    }

    public BloodGlucoseRecord parseResponse(byte[] response) {
        if (response == null || response.length != 11) {
            return null;
        }
        int seconds = ByteUtils.bytesToInt(Arrays.copyOfRange(response, 0, 4));
        int value = ByteUtils.bytesToInt(Arrays.copyOfRange(response, 4, 6));
        int error = response[10];
        return new BloodGlucoseRecordBuilder()
                .setDate(TimeUtils.secondsSince2000ToEpochMillis(seconds))
                .setValue(new BloodGlucoseValue(value))
                .setTestType(response[6] == 1 ? BloodGlucoseTestType.CONTROL_SOLUTION : BloodGlucoseTestType.BLOOD_TEST)
                .setDeviceError(error == ERROR_HIGH ? BloodGlucoseDeviceError.HIGH_GLUCOSE
                        : error == ERROR_LOW ? BloodGlucoseDeviceError.LOW_GLUCOSE : BloodGlucoseDeviceError.NO_ERROR)
                .setTestCounter(index)
                .build();
    }
}

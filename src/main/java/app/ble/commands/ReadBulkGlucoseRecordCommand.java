package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.codec.TimeUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseCommentType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseDeviceError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.MealTag;
import com.fenvevik.devicesync.enumeration.MeterCorruptionStatus;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordBuilder;
import com.fenvevik.devicesync.model.BloodGlucoseValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Read Bulk Glucose Record <br/><br/>
 *
 * <table>
 *   <tr><th>Field Name</th><th>Length (Bytes) </th><th>Format</th><th>Description</th></tr>
 *   <tr><td>Test Counter</td><td>2</td><td></td><td>Test Counter (0 = Key fob)</td></tr>
 *   <tr><td>Date/Time</td><td>4</td><td></td><td>Seconds Since 2000/01/01 00:00:00 (local time)</td></tr>
 *   <tr><td>Glucose Value</td><td>2</td><td></td><td>Blood Glucose value in mg/dL</td></tr>
 *   <tr><td>Test Type</td><td>1</td><td>0x01</td><td>GT1 Data Test</td></tr>
 *   <tr><td></td><td></td><td>0x02</td><td>GT2 Data Test</td></tr>
 *   <tr><td></td><td></td><td>0x40</td><td>CT Data Test</td></tr>
 *   <tr><td></td><td></td><td>0x41</td><td>Control Test</td></tr>
 *   <tr><td></td><td></td><td>0x42</td><td>Check Strip Test</td></tr>
 *   <tr><td></td><td></td><td>0x43</td><td>Blank Test</td></tr>
 *   <tr><td></td><td></td><td>0x80</td><td>RT Data Test</td></tr>
 *   <tr><td>Meal Tag</td><td>1</td><td>0x00</td><td>No Meal Tag</td></tr>
 *   <tr><td></td><td></td><td>0x01</td><td>Before Meal</td></tr>
 *   <tr><td></td><td></td><td>0x02</td><td>After Meal</td></tr>
 *   <tr><td></td><td></td><td>0x03</td><td>Fasting</td></tr>
 *   <tr><td></td><td></td><td>0x04</td><td>Last Meal</td></tr>
 *   <tr><td></td><td></td><td>0x05</td><td>Before Sleep</td></tr>
 *   <tr><td>Event Tag</td><td>1</td><td>0x00</td><td>No Event Tag</td></tr>
 *   <tr><td></td><td></td><td>0x01</td><td>Notes</td></tr>
 *   <tr><td></td><td></td><td>0x02</td><td>Medication</td></tr>
 *   <tr><td></td><td></td><td>0x03</td><td>Meal</td></tr>
 *   <tr><td></td><td></td><td>0x04</td><td>Exercise</td></tr>
 *   <tr><td></td><td></td><td>0x05</td><td>Work</td></tr>
 *   <tr><td></td><td></td><td>0x06</td><td>Stress</td></tr>
 *   <tr><td></td><td></td><td>0x07</td><td>Health Issue</td></tr>
 *   <tr><td>Battery Level</td><td>2</td><td></td><td>Battery Level in mV, or -5 for low battery</td></tr>
 *   <tr><td>Meter Status</td><td>1</td><td>Bit 0</td><td>0 = Not Corrupt, 1 = Corrupt</td></tr>
 *   <tr><td></td><td></td><td>Bit 1</td><td>0 = No Error, 1 = Error</td></tr>
 *   <tr><td></td><td></td><td>Bit 2</td><td>0 = No Error, 1 = Unregistered Device Message Error</td></tr>
 *   <tr><td></td><td></td><td>Bit 3</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 4</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 5</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 6</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 7</td><td>Reserved</td></tr>
 * </table>
 */
public class ReadBulkGlucoseRecordCommand extends BleCommand {

    private int index = 0;

    public ReadBulkGlucoseRecordCommand(int index, int totalCount) {
        this.index = index;

        final byte[] data = {
        };
        parse(data, false);

    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_BULK_GLUCOSE_RECORD;
    }

    public List<BloodGlucoseRecord> decodeRecords(byte[] encoded) {

        List<BloodGlucoseRecord> records = new ArrayList<>();
        BloodGlucoseRecord record;

        // Response data must consist of one or more whole 14-byte records
        if (encoded != null && encoded.length >= 14 && encoded.length % 14 == 0) {

            byte[] recordData = new byte[14];

            for (int i = 0; i < encoded.length; i += recordData.length) {

                // copy the current record data from the encoded data array
                System.arraycopy(encoded, i, recordData, 0, recordData.length);

                int testCounter = ByteUtils.bytesToInt(Arrays.copyOfRange(recordData, 0, 2));
                int dateSecondsSince2000 = ByteUtils.bytesToInt(Arrays.copyOfRange(recordData, 2, 6));
                int glucoseValue = ByteUtils.bytesToInt(Arrays.copyOfRange(recordData, 6, 8));
                int testType = ByteUtils.bytesToInt(Arrays.copyOfRange(recordData, 8, 9));
                int mealTag = ByteUtils.bytesToInt(Arrays.copyOfRange(recordData, 9, 10));
                int eventTag = ByteUtils.bytesToInt(Arrays.copyOfRange(recordData, 10, 11));
                byte eventTagByte = (byte) eventTag;
                if(eventTag < 0 || eventTag >= BloodGlucoseCommentType.values().length) {
                    eventTag = 0;
                }
                int batteryLevel = ByteUtils.bytesToInt(Arrays.copyOfRange(recordData, 11, 13));
                int meterStatus = ByteUtils.bytesToInt(Arrays.copyOfRange(recordData, 13, 14));

                if (meterStatus < 0 || meterStatus >= MeterCorruptionStatus.values().length
                        || testType < 0 || testType >= BloodGlucoseTestType.values().length
                        || mealTag < 0 || mealTag >= MealTag.values().length) {
                    continue;
                }

                MeterCorruptionStatus meterCorruptionStatus = MeterCorruptionStatus.values()[meterStatus];
                if (meterCorruptionStatus != MeterCorruptionStatus.ERROR || glucoseValue != 0) {

                    record = new BloodGlucoseRecordBuilder()
                            .setDate(TimeUtils.secondsSince2000ToEpochMillis(dateSecondsSince2000))
                            .setValue(new BloodGlucoseValue(glucoseValue))
                            .setTestType(BloodGlucoseTestType.values()[testType])
                            .setMealTag(MealTag.values()[mealTag])
                            .setComment(BloodGlucoseCommentType.values()[eventTag])
                            .setEventTag(eventTagByte)
                            .setCorrupted(meterCorruptionStatus != MeterCorruptionStatus.NOT_CORRUPT)
                            .setDeviceError(BloodGlucoseDeviceError.NO_ERROR)
                            .setTestCounter(testCounter)
                            .setBatteryLevel(batteryLevel)
                            .build();

                    records.add(record);
                }
            }
        }

        return records;
    }

}

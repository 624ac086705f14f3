/*
 * Requests one battery change record by index and decodes the 5-byte reply. The request is 03 2B
 * followed by the index as one byte, and goes to the inherited parse with true. decodeRecord reads
 * a 4-byte time in seconds since 2000 and a status byte, converts the time to epoch milliseconds
 * and tags the record with the stored index.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.codec.TimeUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.MeterCorruptionStatus;
import com.fenvevik.devicesync.model.BatteryChangeRecord;
import com.fenvevik.devicesync.model.BatteryChangeRecordBuilder;

import java.util.Arrays;

/**
 * Read Battery Change Record
 * <table>
 *   <tr><th>Field Name</th><th>Length (Bytes) </th><th>Format</th><th>Description</th></tr>
 *   <tr><td>Date/Time</td><td>4</td><td></td><td>Seconds Since 2000/01/01 00:00:00 (local time)</td></tr>
 *   <tr><td>Meter Status</td><td>1</td><td>Bit 0</td><td>0 = Not Corrupt, 1 = Corrupt</td></tr>
 *   <tr><td></td><td></td><td>Bit 1</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 2</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 3</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 4</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 5</td><td>Reserved</td><tr><td></td><td></td><td>Bit 6</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 7</td><td>Reserved</td></tr>
 * </table>
 */
public class ReadBatteryChangeRecordCommand extends BleCommand {

    private int index = 0;

    public ReadBatteryChangeRecordCommand(int index) {
        this.index = index;
        // The cast keeps only the low 8 bits of the index, so 256 is sent as 0 and 300 as 44.
        final byte[] data = { (byte) 0x03, (byte) 0x2B, (byte) index };
        parse(data, true);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_BATTERY_CHANGE_RECORD;
    }

    public BatteryChangeRecord decodeRecord(byte[] encoded) {

        BatteryChangeRecord batteryChangeRecord = null;

        // A null array or any length other than 5 returns null.
        if (encoded != null && encoded.length == 5) {

            int dateSecondsSince2000 = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 0, 4));
            int meterStatus = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 4, 5));

            // The status byte is an ordinal into MeterCorruptionStatus; a value past its constants
            // returns null rather than a record.
            if (meterStatus < 0 || meterStatus >= MeterCorruptionStatus.values().length) {
                return null;
            }

            MeterCorruptionStatus meterCorruptionStatus = MeterCorruptionStatus.values()[meterStatus];

            batteryChangeRecord = new BatteryChangeRecordBuilder()
                    .setIndex(index)
                    .setDate(TimeUtils.secondsSince2000ToEpochMillis(dateSecondsSince2000))
                    .setCorrupted(meterCorruptionStatus != MeterCorruptionStatus.NOT_CORRUPT)
                    .build();
        }

        return batteryChangeRecord;
    }

}

/*
 * Represents the request for one alert threshold change record and decodes the 9-byte reply into
 * an AlertThresholdChangeRecord. The request bytes are empty and go to the inherited parse with
 * true. The index given to the constructor is not part of those bytes; it is only copied into the
 * decoded record. decodeRecord splits the reply at fixed offsets and converts the time field from
 * seconds since 2000 to epoch milliseconds. It marks the record as corrupted for any status other
 * than NOT_CORRUPT.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.codec.TimeUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.MeterCorruptionStatus;
import com.fenvevik.devicesync.model.AlertThresholdChangeRecord;
import com.fenvevik.devicesync.model.AlertThresholdChangeRecordBuilder;

import java.util.Arrays;

/**
 *  Alert Threshold Change Record Format
 *  <table>
 *    <tr><th>Field Name</th><th>Length (Bytes) </th><th>Format</th><th>Description</th></tr>
 *    <tr><td>Date/Time</td><td>4</td><td></td><td>Seconds Since 2000/01/01 00:00:00 (local time)</td></tr>
 *    <tr><td>Low Threshold</td><td>2</td><td></td><td>Low alert setting in mg/dL.</td></tr>
 *    <tr><td>High Threshold</td><td>2</td><td></td><td>High alert setting in mg/dL.</td></tr>
 *    <tr><td>Meter Status</td><td>1</td><td>Bit 0</td><td>0 = Not Corrupt, 1 = Corrupt</td></tr>
 *    <tr><td>&nbsp;</td><td>&nbsp;</td><td>Bit 1</td><td>Reserved</td></tr>
 *    <tr><td>&nbsp;</td><td>&nbsp;</td><td>Bit 2</td><td>Reserved</td></tr>
 *    <tr><td>&nbsp;</td><td>&nbsp;</td><td>Bit 3</td><td>Reserved</td></tr>
 *    <tr><td>&nbsp;</td><td>&nbsp;</td><td>Bit 4</td><td>Reserved</td></tr>
 *    <tr><td>&nbsp;</td><td>&nbsp;</td><td>Bit 5</td><td>Reserved</td></tr>
 *    <tr><td>&nbsp;</td><td>&nbsp;</td><td>Bit 6</td><td>Reserved</td></tr>
 *    <tr><td>&nbsp;</td><td>&nbsp;</td><td>Bit 7</td><td>Reserved</td></tr>
 *   </table>
 */
public class ReadAlertThresholdChangeRecordCommand extends BleCommand {

    /**
     * Record position supplied by the caller, used only to label the decoded record.
     */
    private int index;

    public ReadAlertThresholdChangeRecordCommand(int index) {
        this.index = index;
        final byte[] data = {};
        parse(data, true);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_ALERT_THRESHOLD_CHANGE_RECORD;
    }

    public AlertThresholdChangeRecord decodeRecord(byte[] encoded) {

        AlertThresholdChangeRecord record = null;

        // A null array or any other length yields null.
        if(encoded != null && encoded.length == 9) {

            int secondsSince2000 = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 0,4));
            int lowThreshold = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 4,6));
            int highThreshold = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 6,8));
            // The status byte is used whole as an ordinal into MeterCorruptionStatus, not as bit 0
            // alone.
            int meterStatus = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 8,9));

            // A status past the last enum constant cannot be mapped, so null is returned, as for a
            // bad length.
            if (meterStatus < 0 || meterStatus >= MeterCorruptionStatus.values().length) {
                return null;
            }

            MeterCorruptionStatus meterCorruptionStatus = MeterCorruptionStatus.values()[meterStatus];

            record = new AlertThresholdChangeRecordBuilder()
                    .setIndex(index)
                    .setDate(TimeUtils.secondsSince2000ToEpochMillis(secondsSince2000))
                    .setHighThreshold(highThreshold)
                    .setLowThreshold(lowThreshold)
                    .setCorrupted(meterCorruptionStatus != MeterCorruptionStatus.NOT_CORRUPT)
                    .build();

        }

        return record;

    }

}

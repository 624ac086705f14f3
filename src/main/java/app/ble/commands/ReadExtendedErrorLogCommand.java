package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.codec.TimeUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.MeterCorruptionStatus;
import com.fenvevik.devicesync.model.ErrorRecord;
import com.fenvevik.devicesync.model.ErrorRecordBuilder;

import java.util.Arrays;

/**
 * Read Extended Error Log <br/><br/>
 *
 * <table>
 *   <tr><th>Field Name</th><th>Length (Bytes) </th><th>Format</th><th>Description</th></tr>
 *   <tr><td>File Id</td><td>2</td><td></td><td>The file in which the error occurred (0 = Unknown).</td></tr>
 *   <tr><td>Line Number</td><td>2</td><td></td><td>The line number where the error occurred.</td></tr>
 *   <tr><td>Error Code</td><td>2</td><td></td><td>The error code associated with the error.</td></tr>
 *   <tr><td>Date/Time</td><td>4</td><td></td><td>Time and date in seconds since 2000/01/01 00:00:00</td></tr>
 *   <tr><td>Product Code</td><td>3</td><td></td><td>Device model information</td></tr>
 *   <tr><td>Test Count</td><td>2</td><td></td><td>Test count when error occurred</td></tr>
 *   <tr><td>Meter Status</td><td>1</td><td>Bit 0</td><td>0 = Not Corrupt, 1 = Corrupt</td></tr>
 *   <tr><td></td><td></td><td>Bit 1</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 2</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 3</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 4</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 5</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 6</td><td>Reserved</td></tr>
 *   <tr><td></td><td></td><td>Bit 7</td><td>Reserved</td></tr>
 * </table>
 */
public class ReadExtendedErrorLogCommand extends BleCommand {

    private int index = 0;

    public ReadExtendedErrorLogCommand(int index) {
        this.index = index;
        final byte[] data = { (byte) 0x04, (byte) 0x12, (byte) index };
        parse(data, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_EXTENDED_ERROR_LOG;
    }

    public ErrorRecord decodeRecord(byte[] encoded) {

        ErrorRecord errorRecord = null;

        if (encoded != null && encoded.length == 16) {

            int fileId = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 0, 2));
            int lineNumber = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 2, 4));
            int errorCode = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 4, 6));
            int dateSecondsSince2000 = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 6, 10));
            String productCode = ByteUtils.bytesToString(Arrays.copyOfRange(encoded, 10, 13));
            int testCount = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 13, 15));
            int meterStatus = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 15, 16));

            if (meterStatus < 0 || meterStatus >= MeterCorruptionStatus.values().length) {
                return null;
            }

            MeterCorruptionStatus meterCorruptionStatus = MeterCorruptionStatus.values()[meterStatus];

            errorRecord = new ErrorRecordBuilder()
                    .setIndex(index)
                    .setFileId(fileId)
                    .setLineNumber(lineNumber)
                    .setErrorNumber((byte) (errorCode & 0x000000FF))
                    .setErrorSubCode((byte) (errorCode >> 8 & 0x000000FF))
                    .setDate(TimeUtils.secondsSince2000ToEpochMillis(dateSecondsSince2000))
                    .setProductCode(productCode)
                    .setTestCounter(testCount)
                    .setCorrupted(meterCorruptionStatus != MeterCorruptionStatus.NOT_CORRUPT)
                    .build();

        }

        return errorRecord;

    }

}

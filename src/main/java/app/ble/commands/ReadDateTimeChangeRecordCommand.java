/*
 * Requests one date/time change record by index with 03 2E and the index byte, then decodes the
 * 9-byte reply. The reply holds the old time, the new time and a status byte. Both times are
 * seconds since 2000, converted to epoch milliseconds, and the record is tagged with the stored
 * index.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.codec.TimeUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.MeterCorruptionStatus;
import com.fenvevik.devicesync.model.DateTimeChangeRecord;
import com.fenvevik.devicesync.model.DateTimeChangeRecordBuilder;

import java.util.Arrays;

public class ReadDateTimeChangeRecordCommand extends BleCommand {

    private int index = 0;

    public ReadDateTimeChangeRecordCommand(int index) {
        this.index = index;
        // Only the low 8 bits of the index are sent; an index of 258 goes out as 2.
        final byte[] data = { (byte) 0x03, (byte) 0x2E, (byte) index };
        parse(data, true);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_DATE_TIME_CHANGE_RECORD;
    }

    public DateTimeChangeRecord decodeRecord(byte[] encoded) {

        DateTimeChangeRecord dateTimeChangeRecord = null;

        // A null array or any length other than 9 returns null, and so does a status past the
        // MeterCorruptionStatus constants.
        if (encoded != null && encoded.length == 9) {
            int oldDateTimeSecondsSince2000 = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 0, 4));
            int newDateTimeSecondsSince2000 = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 4, 8));
            int meterStatus = ByteUtils.bytesToInt(Arrays.copyOfRange(encoded, 8, 9));

            if (meterStatus < 0 || meterStatus >= MeterCorruptionStatus.values().length) {
                return null;
            }

            MeterCorruptionStatus meterCorruptionStatus = MeterCorruptionStatus.values()[meterStatus];

            dateTimeChangeRecord = new DateTimeChangeRecordBuilder()
                    .setOldDate(TimeUtils.secondsSince2000ToEpochMillis(oldDateTimeSecondsSince2000))
                    .setNewDate(TimeUtils.secondsSince2000ToEpochMillis(newDateTimeSecondsSince2000))
                    .setCorrupted(meterCorruptionStatus != MeterCorruptionStatus.NOT_CORRUPT)
                    .setIndex(index)
                    .build();
        }

        return dateTimeChangeRecord;
    }

}

/*
 * Sends an empty-body command and turns the reply into epoch milliseconds through
 * TimeUtils.secondsSince2000ToEpochMillis.
 */
package app.ble.commands;

import androidx.annotation.NonNull;

import app.ble.codec.ByteUtils;
import app.ble.codec.TimeUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import java.util.Calendar;

/**
 * ReadRealTimeClockCommand
 */
public class ReadRealTimeClockCommand extends BleCommand {
    public ReadRealTimeClockCommand() {
        super.parse(new byte[]{}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_REAL_TIME_CLOCK;
    }

    @NonNull
    public Long parseTimestamp(byte[] response) {
        Long timestamp;

        // Only a reply of exactly four bytes is converted; any other length, including an empty
        // reply, takes the fallback.
        if (isFourByteResponse(response)) {
            timestamp = TimeUtils.secondsSince2000ToEpochMillis(ByteUtils.bytesToInt(response));
        } else {
            // Invalid data returned.  Use start of epoch.
            final Calendar epoch = Calendar.getInstance();
            // After clear, every field takes its default, so the result is midnight on 1 January
            // 1970 in the default time zone, which equals 0 only at UTC offset zero.
            epoch.clear();
            timestamp = epoch.getTimeInMillis();
        }

        return timestamp;
    }

    public boolean isFourByteResponse(byte[] response) {
        return response.length == 4;
    }
}

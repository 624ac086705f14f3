package app.ble.commands;

import androidx.annotation.NonNull;

import app.ble.codec.TimeUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * WriteRealTimeClockCommand
 */
public class WriteRealTimeClockCommand extends BleCommand {
    /**
     * Constructor
     *
     * @param currentTimestamp Current epoch timestamp
     */
    public WriteRealTimeClockCommand(@NonNull long currentTimestamp) {
        long value = TimeUtils.toSecondsSince2000(currentTimestamp);
        // The converted time is not sent in the payload
        super.parse(new byte[]{}, false);
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_REAL_TIME_CLOCK;
    }
}

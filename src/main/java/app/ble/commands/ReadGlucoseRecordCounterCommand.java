package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * ReadGlucoseRecordCounterCommand
 */
public class ReadGlucoseRecordCounterCommand extends BleCommand {
    public ReadGlucoseRecordCounterCommand() {
        super.parse(new byte[]{}, false);
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_GLUCOSE_RECORD_COUNTER;
    }

    public int parseResponse(byte[] response) {
        return ByteUtils.bytesToInt(response);
    }
}

package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * ReadInitialUseStatusCommand
 */
public class ReadInitialUseStatusCommand extends BleCommand {
    public ReadInitialUseStatusCommand() {
        super.parse(new byte[]{}, false);
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_INITIAL_USE_STATUS;
    }

    public int parseResponse(byte[] response) {
        int val = ByteUtils.bytesToInt(response);
        return val > 0 ? 1 : 0;
    }
}

/*
 * Sends a command with an empty body and false passed to the base parse, then reads the reply as a
 * trimmed string.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * ReadBleRevisionCommand
 */
public class ReadBleRevisionCommand extends BleCommand {
    public ReadBleRevisionCommand() {
        super.parse(new byte[]{}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_BLE_REVISION;
    }

    public String parseResponse(byte[] response) {
        final String bleRevNumString = ByteUtils.bytesToTrimmedString(response);
        // A null or empty result from the converter both become an empty string, so callers never
        // receive null.
        if (bleRevNumString == null || bleRevNumString.length() < 1) {
            return "";
        } else {
            return bleRevNumString;
        }
    }
}

/*
 * Sends an empty request and decodes the reply as a trimmed string.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

public class ReadFirmwareRevisionCommand extends BleCommand {

    public ReadFirmwareRevisionCommand() {
        parse(new byte[] {}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_FIRMWARE_REVISION;
    }

    public String decodeFirmwareRevision(byte[] encoded) {
        String firmwareRevision = ByteUtils.bytesToTrimmedString(encoded);
        // A null or empty result becomes "", so callers never receive null.
        if (firmwareRevision == null || firmwareRevision.length() < 1) {
            firmwareRevision = "";
        }
        return firmwareRevision;
    }

}

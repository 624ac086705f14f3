/*
 * Sends an empty-body command and decodes the reply with ByteUtils.bytesToInt, returning it boxed
 * as an Integer.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * ReadLanguageIndexCommand
 */
public class ReadLanguageIndexCommand extends BleCommand {
    public ReadLanguageIndexCommand() {
        super.parse(new byte[]{}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_LANGUAGE_INDEX;
    }

    public Integer parseResponse(byte[] response) {
        // new Integer always makes a fresh object, so compare results with equals rather than ==.
        return new Integer(ByteUtils.bytesToInt(response));
    }
}

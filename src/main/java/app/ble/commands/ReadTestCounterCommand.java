/*
 * Sends a command with an empty body and false passed to the base parse, and returns the reply
 * converted to an int by ByteUtils.bytesToInt.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * ReadTestCounterCommand
 */
public class ReadTestCounterCommand extends BleCommand {
    public ReadTestCounterCommand() {
        super.parse(new byte[]{}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_TEST_COUNTER;
    }

    public int parseResponse(byte[] response) {
        return ByteUtils.bytesToInt(response);
    }
}

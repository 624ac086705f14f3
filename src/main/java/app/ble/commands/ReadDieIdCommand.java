/*
 * Sends an empty request and turns the reply into text, reading it as a sequence of two-byte
 * character codes.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import java.util.Arrays;

/**
 * Read Die Id <br/><br/>
 *
 * Read Die Id
 */
public class ReadDieIdCommand extends BleCommand {

    public ReadDieIdCommand() {
        parse(new byte[] {}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_DIE_ID;
    }

    public String decodeDieId(byte[] encoded) {

        int offset = 0;
        int bytesInRecord = 2;
        int numberOfRecords = encoded.length;
        StringBuilder dieId = new StringBuilder();

        while (offset < numberOfRecords) {

            byte[] tempSubArray = Arrays.copyOfRange(encoded, offset, offset + bytesInRecord);

            // Each pair becomes one char, and trim then drops leading and trailing chars up to
            // U+0020, such as zero padding. An odd final byte is read with a zero byte added by
            // copyOfRange. A null array throws NullPointerException.
            int counter = ByteUtils.bytesToIntOrdered(tempSubArray, true);

            dieId.append(((char) counter));

            offset += bytesInRecord;

        }

        return dieId.toString().trim();

    }

}

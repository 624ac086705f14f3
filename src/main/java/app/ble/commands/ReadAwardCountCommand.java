/*
 * Builds the four-byte read request 04 0A 02 followed by the award counter's address, and decodes
 * the reply into an int. The AwardCount is kept so callers can tell which counter a reply belongs
 * to.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.AwardCount;
import com.fenvevik.devicesync.enumeration.BleCommandType;

public class ReadAwardCountCommand extends BleCommand {

    private final AwardCount awardCount;

    public ReadAwardCountCommand(AwardCount awardCount) {
        this.awardCount = awardCount;

        byte[] data = {
                (byte) 0x04,
                (byte) 0x0A,
                (byte) 0x02,
                awardCount.getAddress()
        };

        parse(data, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_AWARD_COUNT;
    }

    public int decodeInt(byte[] encoded) {
        return ByteUtils.bytesToInt(encoded);
    }

    public AwardCount getAwardCount() {
        return awardCount;
    }

}

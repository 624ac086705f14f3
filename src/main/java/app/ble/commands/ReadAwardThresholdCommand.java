/*
 * Builds the four-byte read request 04 0A 02 followed by the award type's address, and decodes the
 * reply into an int. The AwardType is kept so callers can tell which threshold a reply belongs to.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.AwardType;
import com.fenvevik.devicesync.enumeration.BleCommandType;

public class ReadAwardThresholdCommand extends BleCommand {

    private final AwardType awardType;

    public ReadAwardThresholdCommand(AwardType awardType) {
        this.awardType = awardType;

        byte[] data = {
                (byte) 0x04,
                (byte) 0x0A,
                (byte) 0x02,
                awardType.getAddress()
        };

        parse(data, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_AWARD_THRESHOLD;
    }

    public int decodeInt(byte[] encoded) {
        return ByteUtils.bytesToInt(encoded);
    }

    public AwardType getAwardType() {
        return awardType;
    }

}

/*
 * Builds a command with an empty body and true passed to the base parse, keeps the AwardCount it
 * was given for callers to read back, and decodes the reply as an int.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.AwardCount;
import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * WriteAwardCountCommand
 */
public class WriteAwardCountCommand extends BleCommand {
    private final AwardCount awardCount;

    public WriteAwardCountCommand(AwardCount awardCount) {
        this.awardCount = awardCount;
        final int byteValue = awardCount.getValue();
        // The award count value is not sent in the payload
        super.parse(new byte[]{}, true);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_AWARD_COUNT;
    }

    public int parseResponse(byte[] response) {
        return ByteUtils.bytesToInt(response);
    }

    /**
     * Returns the same object that was passed to the constructor.
     */
    public AwardCount getAwardCount() {
        return awardCount;
    }
}

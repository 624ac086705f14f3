/*
 * Builds an eight-byte write made of the prefix 3, 10, 1, the award type's address byte, and then
 * the award type's value as four bytes, low byte first. The reply is decoded as an int.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.AwardType;
import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * WriteAwardThresholdCommand
 */
public class WriteAwardThresholdCommand extends BleCommand {
    private final AwardType awardType;

    /**
     *
     * @param awardType The award type whose threshold is written
     */
    public WriteAwardThresholdCommand(AwardType awardType) {
        this.awardType = awardType;
        // For a value of 300 (0x12C) the last four bytes are 2C 01 00 00. getValue is called once
        // per byte, so it must return the same number each time.
        byte[] sendBytes = new byte[]{
                3, 10, 1,
                awardType.getAddress(),
                (byte) (awardType.getValue() & 0xFF),
                (byte) ((awardType.getValue() >> 8) & 0xFF),
                (byte) ((awardType.getValue() >> 16) & 0xFF),
                (byte) ((awardType.getValue() >> 24) & 0xFF),
        };
        super.parse(sendBytes, true);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_AWARD_THRESHOLD;
    }

    public int parseResponse(byte[] response) {
        return ByteUtils.bytesToInt(response);
    }

    public AwardType getAwardType() {
        return awardType;
    }
}

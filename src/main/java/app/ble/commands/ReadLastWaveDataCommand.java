package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * ReadLastWaveDataCommand
 */
public class ReadLastWaveDataCommand extends BleCommand {
    private int offset = 0;
    private int count = 32;

    public ReadLastWaveDataCommand() {
        initCommand();
    }

    public ReadLastWaveDataCommand(int offset, int count) {
        this.offset = offset;
        this.count = count;
        initCommand();
    }

    private void initCommand() {
        // Offset and count are not sent in the payload
        byte[] commandBody = new byte[]{};
        super.parse(commandBody, true);
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_LAST_WAVE_DATA;
    }

    public int parseResponse(byte[] response) {
        return ByteUtils.bytesToInt(response);
    }
}

package app.ble.commands;

import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * WriteSettingValueCommand
 */
public class WriteSettingValueCommand extends BleCommand {
    /**
     * Constructor
     * @param settings The value written, as 4 little-endian bytes
     */
    public WriteSettingValueCommand(Integer settings) {
        super.parse(new byte[]{3, 10, 1, 4,
                (byte) (settings & 0xFF),  (byte) ((settings >> 8) & 0xFF),
                (byte) ((settings >> 16) & 0xFF),  (byte) ((settings >> 24) & 0xFF),
        }, true);
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_INITIAL_USE_STATUS;
    }
}

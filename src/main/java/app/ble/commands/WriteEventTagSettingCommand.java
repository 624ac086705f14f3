package app.ble.commands;

import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.enumeration.EventTagPosition;

/**
 * WriteEventTagSettingCommand
 */
public class WriteEventTagSettingCommand extends BleCommand {
    /**
     * Constructor
     * @param position The position on the meter
     * @param setting The event tag setting
     */
    public WriteEventTagSettingCommand(EventTagPosition position, EventTag setting) {
        final byte addrByte = position.mByteValue;
        final int value = setting.mRawValue;
        // Position and setting are not sent in the payload
        super.parse(new byte[]{}, true);
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_EVENT_TAG_SETTING;
    }
}

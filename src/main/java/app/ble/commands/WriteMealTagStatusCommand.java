package app.ble.commands;

import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * Turns meal tagging on the meter on (1) or off (0).
 */
public class WriteMealTagStatusCommand extends BleCommand {

    public WriteMealTagStatusCommand(int status) {
        // The status is not sent in the payload
        super.parse(new byte[]{}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_MEAL_TAG_STATUS;
    }
}

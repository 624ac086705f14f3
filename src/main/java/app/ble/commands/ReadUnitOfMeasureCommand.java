/*
 * Sends an empty-body command and maps the integer reply to a unit, with 0 giving MGDL and 1
 * giving MMOLL.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;

/**
 * ReadUnitOfMeasureCommand
 */
public class ReadUnitOfMeasureCommand extends BleCommand {
    public ReadUnitOfMeasureCommand() {
        super.parse(new byte[]{}, false);
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_UNIT_OF_MEASURE;
    }

    public UnitOfMeasure parseResponse(byte[] response) {
        final int uomCode = ByteUtils.bytesToInt(response);
        // Any other code, such as 2 or a negative value, returns null, so callers must handle a
        // missing unit.
        if (uomCode == 0) return UnitOfMeasure.MGDL;
        else if (uomCode == 1) return UnitOfMeasure.MMOLL;
        else return null;
    }
}

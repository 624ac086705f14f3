/*
 * Builds an eight-byte write with the prefix 3, 0x0A, 1, address 5, and a four-byte little-endian
 * status value.
 */
package app.ble.commands;

import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * WriteInitialUseStatusCommand
 */
public class WriteInitialUseStatusCommand extends BleCommand {
    public WriteInitialUseStatusCommand(Integer status) {
        // Any status other than 0 is sent as 5A 00 00 00, and 0 sends four zero bytes. A null
        // status throws NullPointerException when unboxed.
        final int statusValue = status == 0 ? 0x0 : 0x5a;
        super.parse(new byte[]{
                3, 0xa, 1, 5,
                (byte) (statusValue & 0xFF),  (byte) ((statusValue >> 8) & 0xFF),
                (byte) ((statusValue >> 16) & 0xFF),  (byte) ((statusValue >> 24) & 0xFF),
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

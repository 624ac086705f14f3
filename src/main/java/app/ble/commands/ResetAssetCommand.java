package app.ble.commands;

import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.AssetType;
import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * ResetAssetCommand
 */
public class ResetAssetCommand extends BleCommand {
    public ResetAssetCommand(AssetType assetType) {
        byte index = 0;
        switch (assetType) {
            case SPLASH_SCREEN:
                index = 0x53;
                break;

            case THEME_PACK:
                index = 0x54;
                break;
        }
        // The last 4 bytes are always zeros.
        super.parse(new byte[]{3, 10, 1, index, 0x0, 0x0, 0x0, 0x0}, true);
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.RESET_ASSET;
    }
}

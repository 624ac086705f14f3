package app.ble.commands;

import app.ble.core.BleCommand;

import com.google.common.primitives.Bytes;
import com.fenvevik.devicesync.enumeration.AssetType;
import com.fenvevik.devicesync.enumeration.BleCommandType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * WriteAssetCommand
 */
public class WriteAssetCommand extends BleCommand {
    /**
     * @param assetType  The type of asset to write
     * @param flags      Flags byte of the header
     * @param height     Height, sent as 4 little-endian bytes
     * @param width      Width, sent as 4 little-endian bytes
     * @param tileData   Data appended after the header
     */
    public WriteAssetCommand(AssetType assetType, int flags, int height, int width, List<Byte> tileData) {
        List<Byte> bytes = new ArrayList<>(Arrays.asList(new Byte[]{
                (byte) 3,
                (byte) 0x37,
                (byte) (assetType.mRawValue & 0xFF),
                (byte) (flags & 0xFF),
                (byte) (height & 0xFF), (byte) ((height >> 8) & 0xFF), (byte) ((height >> 16) & 0xFF), (byte) ((height >> 24) & 0xFF),
                (byte) (width & 0xFF), (byte) ((width >> 8) & 0xFF), (byte) ((width >> 16) & 0xFF), (byte) ((width >> 24) & 0xFF),
        }));
        bytes.addAll(tileData);
        super.parse(Bytes.toArray(bytes), true);
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_ASSET;
    }
}

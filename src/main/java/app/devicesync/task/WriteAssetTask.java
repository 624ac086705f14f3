/*
 * Writes asset data of one AssetType to a device. The bytes are held as a list of boxed Byte
 * values, together with block counters set up in the constructor. The listener is typed for Void,
 * and the operation it reports is WRITE_ASSET.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.AssetType;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.List;

public final class WriteAssetTask extends DeviceTask<Void> {
    private AssetType assetType;
    private int blockCount;
    private int blockIndex;
    private int blockStep;
    private List<Byte> data;

    public WriteAssetTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<Void> listener,
            AssetType assetType,
            List<Byte> data
    ) {
        super(context, device, listener);
        this.assetType = assetType;
        this.blockIndex = 1;
        // blockCount is the element count of data, so a null list throws NullPointerException
        // here. For example, three bytes give blockCount 3, while blockIndex and blockStep both
        // start at 1.
        this.blockCount = data.size();
        this.blockStep = 1;
        this.data = data;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.WRITE_ASSET;
    }

    public int getBlockIndex() {
        return blockIndex;
    }

    public AssetType getAssetType() {
        return assetType;
    }

    public List<Byte> getData() {
        return data;
    }
}

/*
 * Resets one asset on a device, chosen by the AssetType passed to the constructor. It also holds
 * the shared context, device and listener. The listener is typed for Integer, and the operation it
 * reports is RESET_ASSET.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.AssetType;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class ResetAssetTask extends DeviceTask<Integer> {
    private final AssetType assetType;

    public ResetAssetTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<Integer> listener,
            AssetType assetType
    ) {
        super(context, device, listener);
        this.assetType = assetType;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.RESET_ASSET;
    }

    public AssetType getAssetType() {
        return assetType;
    }
}

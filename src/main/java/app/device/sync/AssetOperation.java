/*
 * Resets one asset on a connected device by sending a single reset command for the chosen asset
 * type through the BaseDeviceOperation hooks. Replies are not read, and buildResult always returns
 * null.
 */
package app.device.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ble.commands.ResetAssetCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.AssetType;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class AssetOperation extends BaseDeviceOperation<Integer> {
  private final AssetType assetType;
  
  public AssetOperation(@NonNull Context context, HiddenCompletionListener<Integer> listener, OneTouchDevice device, AssetType assetType) {
    super(context, listener, device);
    this.assetType = assetType;
  }
  
  @Override
  BleCommand[] createCommands() {
    // Each run sends exactly one command, and the asset type for it is fixed at construction.
    return new BleCommand[] { new ResetAssetCommand(this.assetType) };
  }
  
  @Override
  Integer buildResult() {
    return null;
  }
  
  @Override
  void onCommandSent(String message, BleCommandType commandType) {}
  
  @Override
  void onResponse(byte[] response, BleCommand command) {}
}

/*
 * Writes a byte payload to a device asset by cutting it into write commands of at most 128 bytes.
 * The commands are built once in the constructor, and createCommands hands back that same array on
 * every call. The start of the run is logged, the reply hooks do nothing, and the result is always
 * null.
 */
package app.device.sync;

import android.content.Context;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import app.ble.commands.WriteAssetCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.AssetType;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.ArrayList;
import java.util.List;

public final class ClockSetOperation extends BaseDeviceOperation<Void> {
  private AssetType assetType;
  
  private BleCommand[] commands;
  
  private int dataType;
  
  private List<Byte> payload;
  
  public ClockSetOperation(Context context, HiddenCompletionListener<Void> listener, OneTouchDevice device, AssetType assetType, int dataType, List<Byte> payload) {
    super(context, listener, device);
    LoggingService.getInstance().log(context, StringType.CLOCK_OPERATION_STARTED.get());
    this.assetType = assetType;
    this.dataType = dataType;
    this.payload = payload;
    // This must run after the three fields above are set, because the chunking reads all of them.
    buildCommands();
  }
  
  // Splits the payload into chunks of 128 bytes, one command each.
  private void buildCommands() {
    ArrayList<WriteAssetCommand> arrayList = new ArrayList<>();
    int i = 0;
    while (i < this.payload.size()) {
      int j = i + 128;
      if (j > this.payload.size())
        j = this.payload.size(); 
      // Each command carries the full payload size and its own start offset. For a 300-byte
      // payload this gives the ranges 0–128, 128–256 and 256–300, with the last one shortened by
      // the clamp. An empty payload gives no commands at all.
      arrayList.add(new WriteAssetCommand(this.assetType, this.dataType, this.payload.size(), i, this.payload.subList(i, j)));
      i += 128;
    } 
    this.commands = arrayList.<BleCommand>toArray(new BleCommand[arrayList.size()]);
  }
  
  @Override
  BleCommand[] createCommands() {
    return this.commands;
  }
  
  @Override
  Void buildResult() {
    return null;
  }
  
  @Override
  void onCommandSent(String message, BleCommandType commandType) {}
  
  @Override
  void onResponse(byte[] response, BleCommand command) {}
}

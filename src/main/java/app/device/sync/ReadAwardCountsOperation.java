/*
 * Reads a chosen set of award counters from a device, sending one read command per requested
 * counter in list order. Each reply is decoded to an int and stored on the matching entry of the
 * caller's list. buildResult then wraps that same, now filled-in list in an award count model.
 */
package app.device.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ble.commands.ReadAwardCountCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.AwardCount;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchAwardCount;
import com.fenvevik.devicesync.model.OneTouchAwardCountBuilder;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReadAwardCountsOperation extends BaseDeviceOperation<OneTouchAwardCount> {
  private final OneTouchAwardCountBuilder builder = new OneTouchAwardCountBuilder();
  
  private List<AwardCount> awardCounts;
  
  public ReadAwardCountsOperation(@NonNull Context context, HiddenCompletionListener<OneTouchAwardCount> listener, OneTouchDevice device, List<AwardCount> awardCounts) {
    super(context, listener, device);
    this.awardCounts = awardCounts;
  }
  
  @Override
  BleCommand[] createCommands() {
    ArrayList<ReadAwardCountCommand> arrayList = new ArrayList<>();
    Iterator<AwardCount> iterator = this.awardCounts.iterator();
    while (iterator.hasNext())
      arrayList.add(new ReadAwardCountCommand(iterator.next())); 
    // An empty counter list gives an empty command array.
    return arrayList.<BleCommand>toArray(new BleCommand[0]);
  }
  
  @Override
  OneTouchAwardCount buildResult() {
    // Any entry whose reply never arrived keeps whatever value it held before.
    this.builder.setAwardCount(this.awardCounts);
    return this.builder.build();
  }
  
  @Override
  void onCommandSent(String message, BleCommandType commandType) {}
  
  @Override
  void onResponse(byte[] response, BleCommand command) {
    if (command.getCommandType() == BleCommandType.READ_AWARD_COUNT) {
      ReadAwardCountCommand readAwardCountCommand = (ReadAwardCountCommand)command;
      AwardCount awardCount = readAwardCountCommand.getAwardCount();
      // indexOf matches by equals, so the command's counter must be in the list; a missing counter
      // gives -1, and get(-1) throws IndexOutOfBoundsException. If the list holds equal
      // duplicates, only the first one is updated.
      this.awardCounts.get(this.awardCounts.indexOf(awardCount)).setValue(readAwardCountCommand.decodeInt(response));
    } 
  }
}

/*
 * Writes a list of tool status parameters to a device, sending one write command per parameter in
 * list order. Each reply is decoded to an int and stored back on the matching parameter in the
 * caller's list. buildResult wraps that list in a tool status model, so every entry that got a
 * reply holds the value the device returned.
 */
package app.device.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ble.commands.WriteMeterToolStatusCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.OneTouchUserParam;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchToolStatus;
import com.fenvevik.devicesync.model.OneTouchToolStatusBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WriteToolStatusOperation extends BaseDeviceOperation<OneTouchToolStatus> {
  private final List<OneTouchUserParam> toolStatuses;
  
  public WriteToolStatusOperation(@NonNull Context context, HiddenCompletionListener<OneTouchToolStatus> listener, OneTouchDevice device, List<OneTouchUserParam> toolStatuses) {
    super(context, listener, device);
    this.toolStatuses = toolStatuses;
  }
  
  @Override
  BleCommand[] createCommands() {
    ArrayList<WriteMeterToolStatusCommand> arrayList = new ArrayList<>();
    Iterator<OneTouchUserParam> iterator = this.toolStatuses.iterator();
    while (iterator.hasNext())
      arrayList.add(new WriteMeterToolStatusCommand(iterator.next())); 
    // An empty parameter list gives an empty command array.
    return arrayList.<BleCommand>toArray(new BleCommand[0]);
  }
  
  @Override
  OneTouchToolStatus buildResult() {
    return (new OneTouchToolStatusBuilder()).setToolStatus(this.toolStatuses).build();
  }
  
  @Override
  void onCommandSent(String message, BleCommandType commandType) {}
  
  @Override
  void onResponse(byte[] response, BleCommand command) {
    if (command.getCommandType() == BleCommandType.WRITE_METER_TOOL_STATUS) {
      WriteMeterToolStatusCommand writeMeterToolStatusCommand = (WriteMeterToolStatusCommand)command;
      OneTouchUserParam oneTouchUserParam = writeMeterToolStatusCommand.getUserParam();
      // indexOf uses equals, so the command's parameter must be in the list; a missing parameter
      // gives -1, and get then throws. Among equal entries, only the first one receives the value.
      this.toolStatuses.get(this.toolStatuses.indexOf(oneTouchUserParam)).setValue(writeMeterToolStatusCommand.decodeInt(response));
    } 
  }
}

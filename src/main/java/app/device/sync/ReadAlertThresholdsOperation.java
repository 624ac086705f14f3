/*
 * Reads one alert threshold change record, chosen by index, and appends it to a response object
 * supplied by the caller. A single read command is sent, and onResponse decodes its reply. The
 * record is kept only when it decodes and is not flagged as corrupted. buildResult returns that
 * same response object, so any records already in it stay ahead of the new one.
 */
package app.device.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ble.commands.ReadAlertThresholdChangeRecordCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.AlertThresholdChangeRecord;
import com.fenvevik.devicesync.model.AlertThresholdChangeRecordResponse;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class ReadAlertThresholdsOperation extends BaseDeviceOperation<AlertThresholdChangeRecordResponse> {
  private AlertThresholdChangeRecordResponse response;
  
  private int recordIndex;
  
  public ReadAlertThresholdsOperation(@NonNull Context context, HiddenCompletionListener<AlertThresholdChangeRecordResponse> listener, OneTouchDevice device, @NonNull AlertThresholdChangeRecordResponse response, int recordIndex) {
    super(context, listener, device);
    LoggingService.getInstance().log(context, StringType.DEVICE_INFO_OPERATION_STARTED.get());
    this.response = response;
    // Each run reads only the record at this index.
    this.recordIndex = recordIndex;
  }
  
  @Override
  BleCommand[] createCommands() {
    return new BleCommand[] { new ReadAlertThresholdChangeRecordCommand(this.recordIndex) };
  }
  
  @Override
  AlertThresholdChangeRecordResponse buildResult() {
    return this.response;
  }
  
  @Override
  void onCommandSent(String message, BleCommandType commandType) {}
  
  @Override
  void onResponse(byte[] responseData, BleCommand command) {
    // Replies to other command types are ignored. A null or corrupted record leaves the response
    // unchanged.
    if (command.getCommandType() == BleCommandType.READ_ALERT_THRESHOLD_CHANGE_RECORD) {
      AlertThresholdChangeRecord alertThresholdChangeRecord = ((ReadAlertThresholdChangeRecordCommand)command).decodeRecord(responseData);
      if (alertThresholdChangeRecord != null && !alertThresholdChangeRecord.isCorrupted())
        this.response.getAlertThresholdChangeRecords().add(alertThresholdChangeRecord); 
    } 
  }
}

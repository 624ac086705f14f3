package app.device.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ble.commands.ReadBatteryChangeRecordCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.BatteryChangeRecord;
import com.fenvevik.devicesync.model.BatteryChangeRecordResponse;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Task which provides the ability to sync Battery change Records from Device.
 * <p>
 * The Data model from the device is provided to this
 * class which will be populated with data read from Device and provided back as data model.
 */

public final class BatteryChangeRecordReadTask extends BaseDeviceOperation<BatteryChangeRecordResponse> {

    /**
     * The caller's object; decoded records are appended to its list, and it is returned as the
     * result.
     */
    private final BatteryChangeRecordResponse response;

    public BatteryChangeRecordReadTask(@NonNull Context context, HiddenCompletionListener<BatteryChangeRecordResponse> listener, OneTouchDevice oneTouchDevice, BatteryChangeRecordResponse response) {
        super(context, listener, oneTouchDevice);
        // Logged when the task is constructed, not when its commands run.
        LoggingService.getInstance().log(context, StringType.DEVICE_INFO_OPERATION_STARTED.get());
        this.response = response;

    }

    @Override
    void onAcknowledge(String response, BleCommandType commandType) {

    }

    @Override
    void onResponse(byte[] response, BleCommand command) {
        // Check for Read Battery History command.
        if (command.getCommandType() == BleCommandType.READ_BATTERY_CHANGE_RECORD) {
            // Decode Battery History Record.
            final ReadBatteryChangeRecordCommand batteryHistoryCommand = (ReadBatteryChangeRecordCommand) command;
            final BatteryChangeRecord record = batteryHistoryCommand.decodeRecord(response);

            // Null or corrupted records are dropped silently, so the list may end up shorter than
            // the number of responses.
            if (record != null && !record.isCorrupted()) {
                this.response.getBatteryChangeRecords().add(record);
            }
        }
    }

    @Override
    BleCommand[] createCommands() {
        // Receives the number of records already in the response, read once when commands are
        // created; records added later do not change it.
        final ReadBatteryChangeRecordCommand commands = new ReadBatteryChangeRecordCommand(response.getBatteryChangeRecords().size());
        return new BleCommand[]{commands};
    }

    @Override
    BatteryChangeRecordResponse buildResult() {
        // The same instance passed to the constructor, now holding any records added.
        return response;
    }

}

/*
 * Writes one blood glucose target range value of the given type to the meter and returns the
 * integer decoded from the meter's reply. getCommands supplies the single write command, and
 * parseResponse stores the decoded reply for getResult.
 */
package app.device.sync;

import app.ble.commands.WriteTargetRangeCommand;
import app.ble.core.BleCommand;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class TargetRangeWriteOperation extends BaseDeviceOperation<Integer> {
    private final BloodGlucoseTargetType rangeType;
    private final Integer value;
    /**
     * Stays 0 unless a WRITE_TARGET_RANGE reply is decoded.
     */
    private int result;

    public TargetRangeWriteOperation(@NonNull Context context,
                                     HiddenCompletionListener<Integer> hiddenCompletionListener,
                                     OneTouchDevice meter, BloodGlucoseTargetType rangeType, Integer value) {
        super(context, hiddenCompletionListener, meter);
        LoggingService.getInstance().log(context, StringType.TARGET_RANGE_OPERATION_STARTED.get());
        this.rangeType = rangeType;
        this.value = value;
    }

    @Override
    void onCommandStatus(String command, BleCommandType commandType) {
    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
        // Replies of other command types leave the result unchanged.
        if (command.getCommandType() == BleCommandType.WRITE_TARGET_RANGE)
            result = ((WriteTargetRangeCommand) command).decodeInt(response);
    }

    @Override
    BleCommand[] getCommands() {
        // The range type and the value travel together in one command.
        return new BleCommand[]{new WriteTargetRangeCommand(rangeType, value)};
    }

    @Override
    Integer getResult() {
        return result;
    }
}

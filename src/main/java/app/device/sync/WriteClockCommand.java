package app.device.sync;

import android.content.Context;

import app.ble.commands.WriteRealTimeClockCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Sets the meter's clock to the given time.
 */
public final class WriteClockCommand extends BaseDeviceOperation<Void> {
    private final long clockTime;

    public WriteClockCommand(Context context, HiddenCompletionListener<Void> listener, OneTouchDevice device, long clockTime) {
        super(context, listener, device);
        LoggingService.getInstance().log(context, StringType.CLOCK_OPERATION_STARTED.get());
        this.clockTime = clockTime;
    }

    @Override
    BleCommand[] getCommands() {
        return new BleCommand[]{new WriteRealTimeClockCommand(clockTime)};
    }
}

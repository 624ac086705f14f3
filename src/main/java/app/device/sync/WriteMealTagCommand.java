package app.device.sync;

import android.content.Context;

import app.ble.commands.WriteMealTagStatusCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Turns meal tagging on the meter on or off; the value written is the result.
 */
public final class WriteMealTagCommand extends BaseDeviceOperation<Integer> {
    private final Integer value;

    public WriteMealTagCommand(Context context, HiddenCompletionListener<Integer> listener, OneTouchDevice device, Integer value) {
        super(context, listener, device);
        this.value = value;
    }

    @Override
    BleCommand[] getCommands() {
        return new BleCommand[]{new WriteMealTagStatusCommand(value)};
    }

    @Override
    Integer getResult() {
        return value;
    }
}

package app.device.sync;

import android.content.Context;

import app.ble.commands.WriteEventTagSettingCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.enumeration.EventTagPosition;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Writes one event tag to each of the meter's tag rows, in row order.
 */
public final class WriteEventTagSettingOperation extends BaseDeviceOperation<Void> {
    private final EventTag[] eventTags;

    public WriteEventTagSettingOperation(Context context, HiddenCompletionListener<Void> listener, OneTouchDevice device, EventTag[] eventTags) {
        super(context, listener, device);
        this.eventTags = eventTags;
    }

    @Override
    BleCommand[] getCommands() {
        EventTagPosition[] positions = EventTagPosition.values();
        BleCommand[] commands = new BleCommand[Math.min(positions.length, eventTags.length)];
        for (int i = 0; i < commands.length; i++) {
            commands[i] = new WriteEventTagSettingCommand(positions[i], eventTags[i]);
        }
        return commands;
    }
}

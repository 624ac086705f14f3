/*
 * Builds the meter's event-tag settings by reading every tag row in one session, one command per
 * EventTagPosition in declaration order. Each reply is decoded by the command that asked for it
 * and stored in the builder; when the session ends, getResult builds the settings from the rows
 * stored so far.
 */
package app.device.sync;

import android.content.Context;

import app.ble.commands.ReadEventTagSettingCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.EventTagPosition;
import com.fenvevik.devicesync.model.EventTagSettings;
import com.fenvevik.devicesync.model.EventTagSettingsBuilder;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Reads the event tag set at each of the meter's tag rows.
 */
public final class ReadEventTagSettingOperation extends BaseDeviceOperation<EventTagSettings> {
    private final EventTagSettingsBuilder builder = new EventTagSettingsBuilder();

    public ReadEventTagSettingOperation(Context context, HiddenCompletionListener<EventTagSettings> listener, OneTouchDevice device) {
        super(context, listener, device);
    }

    @Override
    BleCommand[] getCommands() {
        EventTagPosition[] positions = EventTagPosition.values();
        BleCommand[] commands = new BleCommand[positions.length];
        for (int i = 0; i < positions.length; i++) {
            // Each command keeps its position, which parseResponse reads back to tell which row a
            // reply belongs to.
            commands[i] = new ReadEventTagSettingCommand(positions[i]);
        }
        return commands;
    }

    @Override
    void parseResponse(byte[] data, BleCommand command) {
        ReadEventTagSettingCommand read = (ReadEventTagSettingCommand) command;
        // Positions are passed one-based: the first constant (ordinal 0) is stored as 1, the third
        // (ordinal 2) as 3.
        builder.setEventTagForPosition(read.eventTagPosition.ordinal() + 1, read.decodeEventTag(data));
    }

    @Override
    EventTagSettings getResult() {
        return builder.build();
    }
}

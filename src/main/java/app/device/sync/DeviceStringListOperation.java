/*
 * Reads the device's language list with a single command and returns the decoded strings.
 */
package app.device.sync;

import app.ble.commands.ReadLanguageListCommand;
import app.ble.core.BleCommand;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.ArrayList;
import java.util.List;

public final class DeviceStringListOperation extends BaseDeviceOperation<List<String>> {
    /**
     * Starts empty, so getResult returns an empty list if no reply has been parsed.
     */
    private List<String> values = new ArrayList<>();

    public DeviceStringListOperation(@NonNull Context context,
                                     HiddenCompletionListener<List<String>> hiddenCompletionListener,
                                     OneTouchDevice device) {
        super(context, hiddenCompletionListener, device);
    }

    @Override
    void onCommandStatus(String command, BleCommandType commandType) {
    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
        // The cast holds because getCommands only ever supplies a ReadLanguageListCommand. Each
        // reply replaces the list rather than adding to it.
        values = ((ReadLanguageListCommand) command).parseResponse(response);
    }

    @Override
    BleCommand[] getCommands() {
        return new BleCommand[]{new ReadLanguageListCommand()};
    }

    @Override
    List<String> getResult() {
        return values;
    }
}

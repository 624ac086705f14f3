/*
 * Reads the meter's initial use status with one command and returns the decoded integer.
 */
package app.device.sync;

import app.ble.commands.ReadInitialUseStatusCommand;
import app.ble.core.BleCommand;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class InitialUseStatusOperation extends BaseDeviceOperation<Integer> {
    /**
     * Defaults to 0, which getResult returns if no READ_INITIAL_USE_STATUS reply has been parsed.
     */
    private int status;

    public InitialUseStatusOperation(@NonNull Context context,
                                     HiddenCompletionListener<Integer> hiddenCompletionListener,
                                     OneTouchDevice device) {
        super(context, hiddenCompletionListener, device);
    }

    @Override
    void onCommandStatus(String command, BleCommandType commandType) {
    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
        // Replies of any other command type are ignored.
        if (command.getCommandType() == BleCommandType.READ_INITIAL_USE_STATUS) {
            status = ((ReadInitialUseStatusCommand) command).parseResponse(response);
        }
    }

    @Override
    BleCommand[] getCommands() {
        return new BleCommand[]{new ReadInitialUseStatusCommand()};
    }

    @Override
    Integer getResult() {
        return status;
    }
}

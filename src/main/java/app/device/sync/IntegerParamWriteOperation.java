/*
 * Writes the given value to the meter as its initial use status with one write command. Replies
 * are not parsed, so result keeps its default and getResult returns 0.
 */
package app.device.sync;

import app.ble.commands.WriteInitialUseStatusCommand;
import app.ble.core.BleCommand;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class IntegerParamWriteOperation extends BaseDeviceOperation<Integer> {
    /**
     * Passed unchanged to the write command each time getCommands is called.
     */
    private final Integer value;
    private int result;

    public IntegerParamWriteOperation(@NonNull Context context,
                                      HiddenCompletionListener<Integer> hiddenCompletionListener,
                                      OneTouchDevice meter, Integer value) {
        super(context, hiddenCompletionListener, meter);
        this.value = value;
    }

    @Override
    void onCommandStatus(String command, BleCommandType commandType) {
    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
    }

    @Override
    BleCommand[] getCommands() {
        return new BleCommand[]{new WriteInitialUseStatusCommand(value)};
    }

    @Override
    Integer getResult() {
        return result;
    }
}

/*
 * Reads a list of user parameters chosen by the caller from the meter and returns them as a tool
 * status. getCommands issues one read per parameter, in list order. parseResponse writes each
 * decoded value back into the matching element of that same list, and getResult builds the status
 * from the list. As a result, the caller's parameter objects are changed in place.
 */
package app.device.sync;

import app.ble.commands.ReadUserParamCommand;
import app.ble.core.BleCommand;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.OneTouchUserParam;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchToolStatus;
import com.fenvevik.devicesync.model.OneTouchToolStatusBuilder;

import java.util.ArrayList;
import java.util.List;

public final class ToolStatusOperation extends BaseDeviceOperation<OneTouchToolStatus> {
    /**
     * The caller's own list, not a copy; its elements receive the values that are read.
     */
    private List<OneTouchUserParam> params;

    public ToolStatusOperation(@NonNull Context context,
                               HiddenCompletionListener<OneTouchToolStatus> hiddenCompletionListener,
                               OneTouchDevice device, List<OneTouchUserParam> params) {
        super(context, hiddenCompletionListener, device);
        this.params = params;
        LoggingService.getInstance().log(context, StringType.DEVICE_INFO_OPERATION_STARTED.get());
    }

    @Override
    void onCommandStatus(String command, BleCommandType commandType) {
    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
        if (command instanceof ReadUserParamCommand) {
            ReadUserParamCommand statusCommand = (ReadUserParamCommand) command;
            // indexOf finds the first equal element, so if the list holds duplicates, the first
            // one receives every matching value and the later duplicates stay unset.
            params.get(params.indexOf(statusCommand.getUserParam())).setValue(statusCommand.parseResponse(response));
        }
    }

    @Override
    BleCommand[] getCommands() {
        List<BleCommand> commands = new ArrayList<>();
        for (OneTouchUserParam param : params) {
            commands.add(new ReadUserParamCommand(param));
        }
        // An empty parameter list yields no commands.
        return commands.toArray(new BleCommand[0]);
    }

    @Override
    OneTouchToolStatus getResult() {
        return new OneTouchToolStatusBuilder().setToolStatus(params).build();
    }
}

/*
 * Reads the meter's last wave data with five read commands and flattens the replies into one list
 * of integers. Each READ_LAST_WAVE_DATA reply is cut into 4-byte pieces. The command decodes each
 * piece, and the values are added to a shared list in the order they arrive.
 */
package app.device.sync;

import app.ble.commands.ReadLastWaveDataCommand;
import app.ble.core.BleCommand;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WaveDataOperation extends BaseDeviceOperation<List<Integer>> {
    /**
     * Collects values across all five replies and is never cleared.
     */
    private List<Integer> waveValues;

    public WaveDataOperation(@NonNull Context context,
                             HiddenCompletionListener<List<Integer>> hiddenCompletionListener,
                             OneTouchDevice device) {
        super(context, hiddenCompletionListener, device);
        waveValues = new ArrayList<>();
        LoggingService.getInstance().log(context, WaveDataOperation.class.getName() + " Started ");
    }

    @Override
    void onCommandStatus(String command, BleCommandType commandType) {
    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
        if (command.getCommandType() == BleCommandType.READ_LAST_WAVE_DATA) {
            // The response holds consecutive 4-byte values
            int start = 0, stop, step = 4;
            ReadLastWaveDataCommand waveCommand = (ReadLastWaveDataCommand) command;
            // Example: a 12-byte reply yields the pieces [0,4), [4,8) and [8,12), so three values.
            // If the length is not a multiple of 4, Arrays.copyOfRange pads the last piece with
            // zero bytes.
            while (start < response.length) {
                stop = start + step;
                waveValues.add(waveCommand.parseResponse(Arrays.copyOfRange(response, start, stop)));
                start = stop;
            }
        }
    }

    @Override
    BleCommand[] getCommands() {
        // The first argument steps by 32 from 0 to 128, and the last command passes 1 instead of
        // 32.
        return new BleCommand[]{
                new ReadLastWaveDataCommand(0, 32),
                new ReadLastWaveDataCommand(32, 32),
                new ReadLastWaveDataCommand(64, 32),
                new ReadLastWaveDataCommand(96, 32),
                new ReadLastWaveDataCommand(128, 1)
        };
    }

    @Override
    List<Integer> getResult() {
        return waveValues;
    }
}

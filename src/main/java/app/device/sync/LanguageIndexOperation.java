/*
 * Reads the meter's current language index with one command and wraps it in a language index
 * object. parseResponse stores the decoded index in a field. getResult copies that field into the
 * builder before building, so the result reflects the latest reply.
 */
package app.device.sync;

import app.ble.commands.ReadLanguageIndexCommand;
import app.ble.core.BleCommand;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchLanguageIndex;
import com.fenvevik.devicesync.model.OneTouchLanguageIndexBuilder;

public final class LanguageIndexOperation extends BaseDeviceOperation<OneTouchLanguageIndex> {
    private final OneTouchLanguageIndexBuilder builder;
    /**
     * Stays 0 until a reply is parsed.
     */
    private int languageIndex;

    public LanguageIndexOperation(@NonNull Context context,
                                  HiddenCompletionListener<OneTouchLanguageIndex> hiddenCompletionListener,
                                  OneTouchDevice device) {
        super(context, hiddenCompletionListener, device);
        builder = new OneTouchLanguageIndexBuilder();
        LoggingService.getInstance().log(context, StringType.DEVICE_INFO_OPERATION_STARTED.get());
    }

    @Override
    void onCommandStatus(String command, BleCommandType commandType) {
    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
        // Every reply is cast to ReadLanguageIndexCommand, which holds because getCommands
        // supplies only that command.
        languageIndex = ((ReadLanguageIndexCommand) command).parseResponse(response);
    }

    @Override
    BleCommand[] getCommands() {
        return new BleCommand[]{new ReadLanguageIndexCommand()};
    }

    @Override
    OneTouchLanguageIndex getResult() {
        // The builder is reused, so each call sets the index again before building.
        builder.setLanguageIndex(languageIndex);
        return builder.build();
    }
}

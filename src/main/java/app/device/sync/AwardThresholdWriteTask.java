/*
 * Writes the threshold of each award type in a list to the device and stores what each write
 * returns. One write command is built per type. Each byte response is parsed by its command and
 * set on the list entry equal to that command's type. The updated list is then wrapped into a
 * fresh result. The list is kept by reference, so the caller's entries change in place.
 */
package app.device.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ble.commands.WriteAwardThresholdCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.AwardType;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchAwardThreshold;
import com.fenvevik.devicesync.model.OneTouchAwardThresholdBuilder;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.ArrayList;
import java.util.List;

/*
 Writes the threshold of each given award type to the device and stores the value returned.
 */

public final class AwardThresholdWriteTask extends BaseDeviceOperation<OneTouchAwardThreshold> {

    /**
     * Defines both the commands sent and the contents of the result.
     */
    private final List<AwardType> awardTypes;

    public AwardThresholdWriteTask(@NonNull Context context, HiddenCompletionListener<OneTouchAwardThreshold> listener, OneTouchDevice oneTouchDevice, List<AwardType> awardTypes) {
        super(context, listener, oneTouchDevice);
        this.awardTypes = awardTypes;
    }

    /**
     * Acknowledgement strings are ignored; results arrive only through onResponse.
     */
    @Override
    void onAcknowledge(String response, BleCommandType commandType) {

    }

    @Override
    void onResponse(byte[] response, BleCommand command) {
        // Other command types fall through with no effect.
        if (command.getCommandType() == BleCommandType.WRITE_AWARD_THRESHOLD) {
            final WriteAwardThresholdCommand cmd = (WriteAwardThresholdCommand) command;
            // indexOf finds the first equal entry, so a duplicate leaves later copies unset; a
            // type not in the list gives -1, making get throw IndexOutOfBoundsException.
            awardTypes.get(awardTypes.indexOf(cmd.getAwardType())).setValue(cmd.parseResponse(response));
        }
    }

    @Override
    BleCommand[] createCommands() {
        // Commands keep list order, e.g. [x, y] yields a write for x then one for y; the
        // zero-length array lets toArray allocate one of the right size.
        final List<BleCommand> commands = new ArrayList<>();
        for (AwardType awardType : awardTypes) {
            commands.add(new WriteAwardThresholdCommand(awardType));
        }
        return commands.toArray(new BleCommand[0]);
    }

    @Override
    OneTouchAwardThreshold buildResult() {
        // A new builder is made on each call, unlike the read task, which reuses one.
        return new OneTouchAwardThresholdBuilder().setAwardThreshold(awardTypes).build();
    }
}

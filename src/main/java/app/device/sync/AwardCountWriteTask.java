/*
 * Writes a list of award counts to a device and records the value each write returns. One write
 * command is built per list entry. Each byte response is matched back to its entry by equality and
 * stored on that entry. The same list, now updated, is then wrapped into the result. The list
 * passed in is kept by reference, so the caller's elements are changed in place.
 */
package app.device.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ble.commands.WriteAwardCountCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.AwardCount;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchAwardCount;
import com.fenvevik.devicesync.model.OneTouchAwardCountBuilder;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.ArrayList;
import java.util.List;

/*
 Writes the given award counts to the device and stores the value returned for each one.
 */

public final class AwardCountWriteTask extends BaseDeviceOperation<OneTouchAwardCount> {


    /**
     * Shared by all three overrides: it sets which commands are sent, receives the parsed
     * responses and forms the result.
     */
    private final List<AwardCount> awardCounts;
    public AwardCountWriteTask(@NonNull Context context, HiddenCompletionListener<OneTouchAwardCount> listener, OneTouchDevice oneTouchDevice, List<AwardCount> awardCounts) {
        super(context, listener, oneTouchDevice);
        this.awardCounts = awardCounts;
    }

    /**
     * Text acknowledgements are ignored; only the byte responses in onResponse change state.
     */
    @Override
    void onAcknowledge(String response, BleCommandType commandType) {

    }

    @Override
    void onResponse(byte[] response, BleCommand command) {

        // Responses to any other command type are dropped without effect.
        if (command.getCommandType() == BleCommandType.WRITE_AWARD_COUNT) {
            final WriteAwardCountCommand writeAwardCountCommand = (WriteAwardCountCommand) command;
            // indexOf matches by equals and returns the first hit, so with two equal entries only
            // the first gets the value; if none matches, -1 makes get throw
            // IndexOutOfBoundsException.
            awardCounts.get(awardCounts.indexOf(writeAwardCountCommand.getAwardCount())).setValue(writeAwardCountCommand.parseResponse(response));

        }
    }

    @Override
    BleCommand[] createCommands() {
        // Commands follow list order, e.g. [a, b] gives a write for a then one for b; an empty
        // list yields an empty array.
        final List<BleCommand> commands = new ArrayList<>();
        for (AwardCount awardCount : awardCounts) {
            commands.add(new WriteAwardCountCommand(awardCount));
        }
        return commands.toArray(new BleCommand[0]);
    }

    @Override
    OneTouchAwardCount buildResult() {
        // Entries that got no response keep whatever value they held before.
        return new OneTouchAwardCountBuilder().setAwardCount(awardCounts).build();
    }
}

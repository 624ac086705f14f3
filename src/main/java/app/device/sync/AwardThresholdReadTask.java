/*
 * Reads the threshold of each award type in a list from the device. One read command is built per
 * type. Each byte response is decoded as an int and set on the matching list entry. The list is
 * then handed to a builder to form the result. The list is held by reference, so the caller's
 * entries are updated in place.
 */
package app.device.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ble.commands.ReadAwardThresholdCommand;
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
 Reads the threshold of each given award type from the device.
 */

public final class AwardThresholdReadTask extends BaseDeviceOperation<OneTouchAwardThreshold> {

    private List<AwardType> awardTypes;
    /**
     * Created once with the task and reused by buildResult, so repeated calls set the list on the
     * same builder instance.
     */
    private final OneTouchAwardThresholdBuilder thresholdBuilder = new OneTouchAwardThresholdBuilder();

    public AwardThresholdReadTask(@NonNull Context context, HiddenCompletionListener<OneTouchAwardThreshold> listener, OneTouchDevice oneTouchDevice, List<AwardType> awardTypes) {
        super(context, listener, oneTouchDevice);
        this.awardTypes = awardTypes;
    }

    /**
     * Text acknowledgements carry nothing here and are ignored.
     */
    @Override
    void onAcknowledge(String response, BleCommandType commandType) {

    }

    @Override
    void onResponse(byte[] response, BleCommand command) {
        // Only read-threshold responses are handled; others pass through untouched.
        if (command.getCommandType() == BleCommandType.READ_AWARD_THRESHOLD) {
            final ReadAwardThresholdCommand readAwardThresholdCommand = (ReadAwardThresholdCommand) command;
            // Lookup by indexOf: the first equal entry gets the decoded int, and a type absent
            // from the list gives -1, so get throws IndexOutOfBoundsException.
            awardTypes.get(awardTypes.indexOf(readAwardThresholdCommand.getAwardType())).setValue(readAwardThresholdCommand.decodeInt(response));

        }
    }

    @Override
    BleCommand[] createCommands() {
        // One read per type in list order; an empty list yields an empty command array.
        final List<BleCommand> commands = new ArrayList<>();
        for (AwardType awardType : awardTypes) {
            commands.add(new ReadAwardThresholdCommand(awardType));
        }
        return commands.toArray(new BleCommand[0]);
    }

    @Override
    OneTouchAwardThreshold buildResult() {
        // Passes the same list whose entries onResponse filled, so types never answered keep their
        // earlier value.
        thresholdBuilder.setAwardThreshold(awardTypes);
        return thresholdBuilder.build();
    }
}

/*
 * Builds the Bluetooth command chain used to sync a Select Plus Flex meter, using the
 * meter-specific byte portions declared below. getSequence constructs the chain inside out: each
 * command's constructor takes the command that follows it as its last argument. Reading the
 * expression left to right therefore gives the order in which the commands are linked:
 * notification enable, premium mode, unit, clock read and set, range read and set, record and test
 * counts, then glucose sync and finish. The same listener is handed to every command except
 * EnableGlucoseNotificationCommand.
 */
package com.fenvevik.reveal.controller.ble.sync.profiles;

import com.fenvevik.reveal.controller.ble.commands.CommandExecutor;
import com.fenvevik.reveal.controller.ble.commands.CreateSyncSequenceCommand;
import com.fenvevik.reveal.controller.ble.commands.EnableGlucoseNotificationCommand;
import com.fenvevik.reveal.controller.ble.commands.FinishSyncCommand;
import com.fenvevik.reveal.controller.ble.commands.PremiumModeCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadHighRangeCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadLowRangeCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadMeterTimeCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadMeterUOMCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadRecordCountCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadTestCounterCommand;
import com.fenvevik.reveal.controller.ble.commands.SetMeterRangeCommand;
import com.fenvevik.reveal.controller.ble.commands.SetMeterTimeCommand;
import com.fenvevik.reveal.controller.ble.commands.StartGlucoseSyncCommand;

public class SelectPlusFlexProfile {

    public static final String SELECT_PLUS_FLEX = "Select Plus Flex";

    /**
     * The four byte portions are passed to the range read and range set commands. The command
     * chain in VerioFlexProfile is built the same way and differs only in its own copies of these
     * arrays.
     */
    public static final byte[] COMMAND_PORTION_READ_HIGH_RANGE = {0x0a, 0x02, 0x0a};

    public static final byte[] COMMAND_PORTION_READ_LOW_RANGE = {0x0a, 0x02, 0x09 };
    public static final byte[] COMMAND_PORTION_SET_HIGH_RANGE_TIME = {0x0a, 0x01, 0x0a};
    public static final byte[] COMMAND_PORTION_SET_LOW_RANGE_TIME = {0x0a, 0x01, 0x09};

    /**
     * Builds a new chain on each call, so no command objects are shared between syncs. The
     * caller's listener is given to every command that takes one.
     */
    public CreateSyncSequenceCommand getSequence(final CommandExecutor.GlucoseMeasurementListener measurementListener) {

        // SetMeterRangeCommand receives the low-range portion before the high-range one, so the
        // argument order must match its constructor. FinishSyncCommand gets null where every other
        // command gets a successor, which makes it the last link.
        return new CreateSyncSequenceCommand(
                                                measurementListener,
                                                new EnableGlucoseNotificationCommand(new PremiumModeCommand(measurementListener,
                                                                        new ReadMeterUOMCommand(measurementListener,
                                                                                new ReadMeterTimeCommand(measurementListener,
                                                                                        new SetMeterTimeCommand(measurementListener,
                                                                                                new ReadHighRangeCommand(COMMAND_PORTION_READ_HIGH_RANGE, measurementListener,
                                                                                                        new ReadLowRangeCommand(COMMAND_PORTION_READ_LOW_RANGE, measurementListener,
                                                                                                                new SetMeterRangeCommand(COMMAND_PORTION_SET_LOW_RANGE_TIME, COMMAND_PORTION_SET_HIGH_RANGE_TIME, measurementListener,
                                                                                                                        new ReadRecordCountCommand(measurementListener, new ReadTestCounterCommand(measurementListener,
                                                                                                                                new StartGlucoseSyncCommand(measurementListener, new FinishSyncCommand(measurementListener, null)))))))))))));

    }


}

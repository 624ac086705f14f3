/*
 * Builds the Bluetooth command chain for a Verio Flex meter, using the byte portions declared here
 * for the range steps. getSequence nests the commands so that each constructor receives the
 * command after it as its last argument. Reading outward to inward gives the link order:
 * notification enable, premium mode, unit, clock read and set, high and low range reads, range
 * set, record and test counts, glucose sync, then finish. Every command except
 * EnableGlucoseNotificationCommand receives the caller's listener.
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

public class VerioFlexProfile {

    public static final String VERIO_FLEX = "Verio Flex";

    /**
     * These arrays stand in for the Select Plus Flex ones when the shared command classes are
     * built. Only the read pair and the set pair are used, each pair by its own commands.
     */
    public static final byte[] COMMAND_PORTION_READ_HIGH_RANGE = {0x0a, 0x02, 0x08};
    public static final byte[] COMMAND_PORTION_READ_LOW_RANGE = {0x0a, 0x02, 0x07 };
    public static final byte[] COMMAND_PORTION_SET_HIGH_RANGE_TIME = {0x0a, 0x01, 0x08};
    public static final byte[] COMMAND_PORTION_SET_LOW_RANGE_TIME = {0x0a, 0x01, 0x07};

    /**
     * Each call creates a fresh chain of command objects around the given listener, so one sync's
     * command state never carries into the next.
     */
    public CreateSyncSequenceCommand getSequence(final CommandExecutor.GlucoseMeasurementListener measurementListener) {

        // The low-range set portion is passed ahead of the high-range one to SetMeterRangeCommand.
        // FinishSyncCommand receives null in the successor position, so it ends the chain.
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

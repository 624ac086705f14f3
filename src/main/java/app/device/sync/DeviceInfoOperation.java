/*
 * Gathers a meter's settings and identity into one device info object through a fixed series of
 * BLE commands. getCommands builds the command list from the clock flag and the device type, and
 * builds it again on every call. parseResponse dispatches each reply by command type and stores
 * the decoded value on the shared builder. getResult builds from whatever the builder holds at
 * that moment, so fields whose command was never sent or never answered stay unset.
 */
package app.device.sync;

import app.ble.commands.ReadBleRevisionCommand;
import app.ble.commands.ReadFirmwareRevisionCommand;
import app.ble.commands.ReadGlucoseRecordCounterCommand;
import app.ble.commands.ReadMealTagStatusCommand;
import app.ble.commands.ReadMeterToolStatusCommand;
import app.ble.commands.ReadRealTimeClockCommand;
import app.ble.commands.ReadTargetRangeCommand;
import app.ble.commands.ReadUnitOfMeasureCommand;
import app.ble.commands.WriteRealTimeClockCommand;
import app.ble.core.BleCommand;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceInfo;
import com.fenvevik.devicesync.model.OneTouchDeviceInfoBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DeviceInfoOperation extends BaseDeviceOperation<OneTouchDeviceInfo> {
    /**
     * When true, getCommands puts a clock write, taken from the phone's current time, before all
     * the reads.
     */
    private final boolean includeClock;
    /**
     * Collects decoded fields across every parseResponse call, and getResult builds from it, so it
     * must live for the whole command series.
     */
    private final OneTouchDeviceInfoBuilder infoBuilder;

    public DeviceInfoOperation(@NonNull Context context,
                               HiddenCompletionListener<OneTouchDeviceInfo> hiddenCompletionListener,
                               OneTouchDevice device, boolean includeClock) {
        super(context, hiddenCompletionListener, device);
        infoBuilder = new OneTouchDeviceInfoBuilder();
        LoggingService.getInstance().log(context, StringType.DEVICE_INFO_OPERATION_STARTED.get());
        this.includeClock = includeClock;
    }

    @Override
    void onCommandStatus(String command, BleCommandType commandType) {
    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
        // Command types with no case here, such as the clock write, fall through the switch and
        // leave the builder unchanged.
        switch (command.getCommandType()) {
            case READ_REAL_TIME_CLOCK:
                Long timestamp = ((ReadRealTimeClockCommand) command).parseTimestamp(response);
                infoBuilder.setClock(timestamp);
                break;
            case READ_UNIT_OF_MEASURE:
                UnitOfMeasure unitOfMeasure = ((ReadUnitOfMeasureCommand) command).parseResponse(response);
                infoBuilder.setUnitOfMeasure(unitOfMeasure);
                break;
            // Several ReadTargetRangeCommand instances share this command type. The target type
            // carried by each command decides which range the raw value is stored under, so this
            // one case serves HIGH, LOW and every meal range.
            case READ_TARGET_RANGE:
                ReadTargetRangeCommand targetRangeCommand = (ReadTargetRangeCommand) command;
                infoBuilder.setBloodGlucoseTargetType(targetRangeCommand.getTargetType(), targetRangeCommand.parseResponse(response).getRawValue());
                break;
            case READ_GLUCOSE_RECORD_COUNTER:
                int recordCount = ((ReadGlucoseRecordCounterCommand) command).parseResponse(response);
                infoBuilder.setGlucoseRecordCount(recordCount);
                break;
            case READ_METER_TOOL_STATUS:
                int status = ((ReadMeterToolStatusCommand) command).parseResponse(response);
                // Only a status of exactly 1 counts as true; 0 or any other value stores false.
                // The meal tag case below follows the same rule.
                infoBuilder.setReflectInBasicMode(status == 1);
                break;
            case READ_MEAL_TAG_STATUS:
                status = ((ReadMealTagStatusCommand) command).parseResponse(response);
                infoBuilder.setVerioVueMealTag(status == 1);
                break;
            case READ_FIRMWARE_REVISION:
                String firmwareRevision = ((ReadFirmwareRevisionCommand) command).decodeFirmwareRevision(response);
                infoBuilder.setSoftwareVersion(firmwareRevision);
                break;
            case READ_BLE_REVISION:
                String bleRevision = ((ReadBleRevisionCommand) command).parseResponse(response);
                infoBuilder.setBleVersion(bleRevision);
                break;
        }
    }

    @Override
    BleCommand[] getCommands() {
        // The list is rebuilt on every call, so the clock timestamp is taken when the commands are
        // requested, not when the operation is constructed.
        List<BleCommand> commands = new ArrayList<>();
        if (includeClock) {
            // Current wall-clock time in milliseconds since the epoch. The write is added ahead of
            // the clock read, so the read follows the write in the sequence.
            long timestamp = Calendar.getInstance().getTimeInMillis();
            WriteRealTimeClockCommand writeRealTimeClockCommand = new WriteRealTimeClockCommand(timestamp);
            commands.add(writeRealTimeClockCommand);
        }
        // These six reads are added for every device type.
        commands.add(new ReadRealTimeClockCommand());
        commands.add(new ReadUnitOfMeasureCommand());
        commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.HIGH));
        commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.LOW));
        commands.add(new ReadGlucoseRecordCounterCommand());
        commands.add(new ReadFirmwareRevisionCommand());
        // Meters for which isFlexMeter() holds get no BLE revision read, so this operation leaves
        // their BLE version unset.
        if (!device.getType().isFlexMeter())
            commands.add(new ReadBleRevisionCommand());
        // Each of the three type checks below adds four meal-range reads plus one status read, and
        // a type that matches more than one check gets each matching block. isVueMeter() and
        // isSelectPlus2Meter() pair the ranges with the meal tag read; isReflectMeter() pairs them
        // with the tool status read.
        if (device.getType().isVueMeter()) {
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_HIGH));
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_LOW));
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_HIGH));
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_LOW));
            commands.add(new ReadMealTagStatusCommand());
        }
        if (device.getType().isReflectMeter()) {
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_HIGH));
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_LOW));
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_HIGH));
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_LOW));
            commands.add(new ReadMeterToolStatusCommand());
        }
        if (device.getType().isSelectPlus2Meter()) {
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_HIGH));
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_LOW));
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_HIGH));
            commands.add(new ReadTargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_LOW));
            commands.add(new ReadMealTagStatusCommand());
        }
        // Example: with includeClock true and none of the four type checks matching, the list
        // holds eight commands: the clock write, the six common reads and the BLE revision read.
        return commands.toArray(new BleCommand[commands.size()]);
    }

    @Override
    OneTouchDeviceInfo getResult() {
        // Builds from the fields set so far, so calling it before all replies arrive gives a
        // partly filled result.
        return infoBuilder.build();
    }
}

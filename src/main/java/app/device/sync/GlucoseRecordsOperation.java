/*
 * Downloads blood glucose records from a meter and reports them together with an anchor for the
 * next incremental sync. The constructor fixes the command list once, from the clock flag, the
 * record limit flag, the meter type, the known record range and the last anchor. parseResponse
 * decodes each single, enhanced or bulk reply, filters the records and adds them to a shared list.
 * getResult sorts that list by anchor, largest first, and picks the anchor from it. Because the
 * commands are built in the constructor, the clock timestamp is the construction time and
 * getCommands returns the same array on every call.
 */
package app.device.sync;

import app.ble.commands.ReadBulkGlucoseRecordCommand;
import app.ble.commands.ReadEnhancedGlucoseRecordCommand;
import app.ble.commands.ReadGlucoseRecordCommand;
import app.ble.commands.WriteRealTimeClockCommand;
import app.ble.core.BleCommand;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordResponse;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public final class GlucoseRecordsOperation extends BaseDeviceOperation<BloodGlucoseRecordResponse> {
    /**
     * Built once by buildCommands during construction.
     */
    private BleCommand[] commands;
    /**
     * Collects the filtered records across all replies; getResult sorts it in place.
     */
    private final List<BloodGlucoseRecord> records;
    private final Comparator<BloodGlucoseRecord> recordComparator = GlucoseRecordsOperation::compareByAnchor;
    private final OneTouchDevice meter;
    private final boolean syncClock;
    private final BloodGlucoseTestType testTypeFilter;
    private final ReadRecordCountCommand.RecordRange recordRange;
    /**
     * Anchor of the last record already synced, or null when no position is known.
     */
    private final Integer startAnchor;
    /**
     * Start index for bulk reads when startAnchor is null; -1 means start at index 1.
     */
    private final int bulkCount;
    private final boolean useRecordLimit;

    public GlucoseRecordsOperation(@NonNull Context context,
                                   HiddenCompletionListener<BloodGlucoseRecordResponse> hiddenCompletionListener,
                                   OneTouchDevice meter,
                                   ReadRecordCountCommand.RecordRange recordRange,
                                   Integer startAnchor,
                                   BloodGlucoseTestType testTypeFilter,
                                   boolean syncClock,
                                   boolean useRecordLimit,
                                   int bulkCount) {
        super(context, hiddenCompletionListener, meter);
        this.records = new ArrayList<>();
        this.recordRange = recordRange;
        this.startAnchor = startAnchor;
        this.testTypeFilter = testTypeFilter;
        this.syncClock = syncClock;
        this.meter = meter;
        this.useRecordLimit = useRecordLimit;
        this.bulkCount = bulkCount;
        LoggingService.getInstance().log(context, StringType.GLUCOSE_RECORDS_OPERATION_STARTED.get());
        buildCommands();
    }

    /**
     * Puts larger anchors first. For left 5 and right 9, 9 - 5 is positive, so 9 sorts ahead of 5.
     */
    private static int compareByAnchor(BloodGlucoseRecord left, BloodGlucoseRecord right) {
        return right.getAnchor() - left.getAnchor();
    }

    private boolean isNegativeValue(BloodGlucoseRecord bloodGlucoseRecord) {
        if (bloodGlucoseRecord.getValue() < 0) {
            return true;
        }
        return false;
    }

    private void buildCommands() {
        List<BleCommand> commands = new ArrayList<>();
        if (syncClock) {
            long timestamp = Calendar.getInstance().getTimeInMillis();
            WriteRealTimeClockCommand writeRealTimeClockCommand = new WriteRealTimeClockCommand(timestamp);
            commands.add(writeRealTimeClockCommand);
        }
        // With the limit flag set, one enhanced read at index 749 replaces all the range-based
        // reads below.
        if (useRecordLimit) {
            commands.add(new ReadEnhancedGlucoseRecordCommand(749));
        } else {
            if (meter.getType().isReflectMeter() || meter.getType().isVueMeter()) {
                // Read in bulk, at most 17 records per command
                int startIndex = startAnchor != null ? startAnchor + 1 : bulkCount == -1 ? 1 : bulkCount;
                int toDownload = recordRange.getLastIndex() - startIndex + 1;
                while (toDownload > 0) {
                    int count = toDownload > 17 ? 17 : toDownload;
                    commands.add(new ReadBulkGlucoseRecordCommand(startIndex, count));
                    startIndex += count;
                    toDownload -= count;
                }
            } else {
                // Fewer than 500 new records: read only those, else read all records
                if (startAnchor != null && recordRange.getLastIndex() - startAnchor < 500 && recordRange.getLastIndex() > startAnchor) {
                    // Reached only when startAnchor is below lastIndex by fewer than 500; for
                    // example, anchor 100 and lastIndex 150 add plain reads for indices 101 to
                    // 150. In every other case, including a null anchor or one equal to lastIndex,
                    // the else branch reads every record.
                    for (int i = startAnchor + 1; i <= recordRange.getLastIndex(); i++) {
                        commands.add(new ReadGlucoseRecordCommand(i));
                    }
                } else {
                    // Enhanced reads run from count - 1 down to 0, highest index first.
                    for (int i = recordRange.getCount() - 1; i >= 0; i--) {
                        commands.add(new ReadEnhancedGlucoseRecordCommand(i));
                    }
                }
            }
        }
        this.commands = commands.toArray(new BleCommand[commands.size()]);
    }

    @Override
    void onCommandStatus(String command, BleCommandType commandType) {
    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
        // Holds the records of this one reply: none for a command type with no case, such as the
        // clock write; one for a single read; many for a bulk read.
        List<BloodGlucoseRecord> list = new ArrayList<>();
        switch (command.getCommandType()) {
            case READ_ENHANCED_GLUCOSE_RECORD:
                list.add(((ReadEnhancedGlucoseRecordCommand) command).decodeRecord(response));
                break;
            case READ_GLUCOSE_RECORD:
                list.add(((ReadGlucoseRecordCommand) command).parseResponse(response));
                break;
            case READ_BULK_GLUCOSE_RECORD:
                list.addAll(((ReadBulkGlucoseRecordCommand) command).decodeRecords(response));
                break;
        }
        for (int i = 0; i < list.size(); i++) {
            BloodGlucoseRecord glucoseRecord = list.get(i);
            // Keeps a record only if it is non-null, not corrupted, matches the test type filter
            // when one is set, and has a value that is not negative. Dropped records never affect
            // the anchor.
            if (glucoseRecord != null && !glucoseRecord.isCorrupted()) {
                if (testTypeFilter == null || glucoseRecord.getTestType() == testTypeFilter) {
                    if (!isNegativeValue(glucoseRecord)) {
                        records.add(glucoseRecord);
                    }
                }
            }
        }
    }

    @Override
    BleCommand[] getCommands() {
        return this.commands;
    }

    @Override
    BloodGlucoseRecordResponse getResult() {
        // With no kept records the anchor falls back to the range's last index. Otherwise it is
        // the largest anchor among the kept records; for example, anchors 5, 9 and 7 sort to 9, 7,
        // 5 and give 9.
        int anchor = recordRange.getLastIndex();
        if (!records.isEmpty()) {
            records.sort(recordComparator);
            anchor = records.get(0).getAnchor();
        }
        return new BloodGlucoseRecordResponse(records, anchor);
    }
}

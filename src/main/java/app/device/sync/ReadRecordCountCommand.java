package app.device.sync;

import android.content.Context;

import app.ble.commands.ReadGlucoseRecordCounterCommand;
import app.ble.commands.ReadTestCounterCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Reads how many readings the meter holds and its test counter, which numbers the newest reading.
 */
public final class ReadRecordCountCommand extends BaseDeviceOperation<ReadRecordCountCommand.Result> {
    private int storedRecordCount;
    private int totalRecords;

    public ReadRecordCountCommand(Context context, HiddenCompletionListener<Result> listener, OneTouchDevice device) {
        super(context, listener, device);
    }

    @Override
    BleCommand[] getCommands() {
        return new BleCommand[]{new ReadGlucoseRecordCounterCommand(), new ReadTestCounterCommand()};
    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
        if (command instanceof ReadGlucoseRecordCounterCommand) {
            storedRecordCount = ((ReadGlucoseRecordCounterCommand) command).parseResponse(response);
        } else if (command instanceof ReadTestCounterCommand) {
            totalRecords = ((ReadTestCounterCommand) command).parseResponse(response);
        }
    }

    @Override
    Result getResult() {
        return new Result(totalRecords, storedRecordCount);
    }

    /**
     * The records to read: the newest is numbered lastIndex, and count of them are stored.
     */
    public static class RecordRange {
        private final int lastIndex;
        private final int count;

        RecordRange(int lastIndex, int count) {
            this.lastIndex = lastIndex;
            this.count = count;
        }

        public int getLastIndex() {
            return lastIndex;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * The counts read: all readings ever taken (the test counter) and those still stored.
     */
    public static final class Result extends RecordRange {
        Result(int totalRecords, int storedRecordCount) {
            super(totalRecords, storedRecordCount);
        }

        public int getTotalRecords() {
            return getLastIndex();
        }

        public int getStoredRecordCount() {
            return getCount();
        }
    }
}

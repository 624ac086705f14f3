/*
 * Reads one clock-change record from the meter in a one-command session and appends it to the
 * response object the caller passed in. The base class sends the command, passes the reply to
 * parseResponse and, at session end, gives the listener that same object, so reusing one response
 * across several indexes gathers all their records in one list.
 */
package app.device.sync;

import android.content.Context;

import app.ble.commands.ReadDateTimeChangeRecordCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.model.DateTimeChangeRecord;
import com.fenvevik.devicesync.model.DateTimeChangeRecordResponse;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Reads the meter's clock-change record at the given index into the shared response.
 */
public final class ReadDateTimeChangeRecordOperation extends BaseDeviceOperation<DateTimeChangeRecordResponse> {
    private final DateTimeChangeRecordResponse response;
    private final int index;

    public ReadDateTimeChangeRecordOperation(Context context, HiddenCompletionListener<DateTimeChangeRecordResponse> listener, OneTouchDevice device, DateTimeChangeRecordResponse response, int index) {
        super(context, listener, device);
        this.response = response;
        this.index = index;
    }

    @Override
    BleCommand[] getCommands() {
        return new BleCommand[]{new ReadDateTimeChangeRecordCommand(index)};
    }

    @Override
    void parseResponse(byte[] data, BleCommand command) {
        DateTimeChangeRecord record = ((ReadDateTimeChangeRecordCommand) command).decodeRecord(data);
        // A reply that decodes to null or to a corrupted record adds nothing, so the listener can
        // receive the response with no new entry for this index.
        if (record != null && !record.isCorrupted()) {
            response.getDateTimeChangeRecords().add(record);
        }
    }

    @Override
    DateTimeChangeRecordResponse getResult() {
        return response;
    }
}

/*
 * Reads one error-log entry from the meter in a one-command session and adds it to the caller's
 * response, which getResult returns itself rather than a fresh object. Several operations given
 * the same response therefore fill one shared list, at most one entry per index read.
 */
package app.device.sync;

import android.content.Context;

import app.ble.commands.ReadExtendedErrorLogCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.model.ErrorRecord;
import com.fenvevik.devicesync.model.ErrorRecordResponse;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Reads the meter's error log entry at the given index into the shared response.
 */
public final class ReadErrorRecordOperation extends BaseDeviceOperation<ErrorRecordResponse> {
    private final int index;
    private final ErrorRecordResponse response;

    public ReadErrorRecordOperation(Context context, HiddenCompletionListener<ErrorRecordResponse> listener, OneTouchDevice device, int index, ErrorRecordResponse response) {
        super(context, listener, device);
        this.index = index;
        this.response = response;
    }

    @Override
    BleCommand[] getCommands() {
        return new BleCommand[]{new ReadExtendedErrorLogCommand(index)};
    }

    @Override
    void parseResponse(byte[] data, BleCommand command) {
        ErrorRecord record = ((ReadExtendedErrorLogCommand) command).decodeRecord(data);
        // Null or corrupted decodes are skipped, so an index can yield no entry while the listener
        // is still handed the response.
        if (record != null && !record.isCorrupted()) {
            response.getErrorRecords().add(record);
        }
    }

    @Override
    ErrorRecordResponse getResult() {
        return response;
    }
}

/*
 * Fetches one diagnostic record from the meter with five read commands that share one record index
 * and type and carry a second argument of 0 through 4. getCommands hands the record object to each
 * command when it runs. Each READ_GLUCOSE_DIAGNOSTIC_RECORD reply replaces the field with the
 * parsed record, and getResult returns that field.
 */
package app.device.sync;

import app.ble.commands.ReadGlucoseDiagnosticRecordCommand;
import app.ble.core.BleCommand;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.GlucoseDiagnosticRecordType;
import com.fenvevik.devicesync.model.GlucoseDiagnosticRecord;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class GlucoseDiagnosticRecordOperation extends BaseDeviceOperation<GlucoseDiagnosticRecord> {
    private static final String TAG = "b.u";

    private int recordIndex;
    private GlucoseDiagnosticRecordType recordType;
    /**
     * Starts as an empty record, so getResult returns that empty instance if no matching reply
     * arrives.
     */
    private GlucoseDiagnosticRecord record;

    public GlucoseDiagnosticRecordOperation(@NonNull Context context, int recordIndex, GlucoseDiagnosticRecordType recordType,
                                            HiddenCompletionListener<GlucoseDiagnosticRecord> hiddenCompletionListener, OneTouchDevice device) {
        super(context, hiddenCompletionListener, device);
        this.recordIndex = recordIndex;
        this.recordType = recordType;
        this.record = new GlucoseDiagnosticRecord();
    }

    @Override
    void onCommandStatus(String command, BleCommandType commandType) {

    }

    @Override
    void parseResponse(byte[] response, BleCommand command) {
        Log.d(TAG, "parseByteResponse: " + command.getCommandType().toString());
        // Replies of other command types are logged and otherwise ignored.
        if (command.getCommandType() == BleCommandType.READ_GLUCOSE_DIAGNOSTIC_RECORD) {
            // Each reply overwrites the field, so the result is whatever the last parsed reply
            // produced.
            record = ((ReadGlucoseDiagnosticRecordCommand) command).parseResponse(response);
        }
    }

    @Override
    BleCommand[] getCommands() {
        // The second argument runs from 0 to 4 while the index and type stay fixed. All five
        // commands receive the record instance held at the moment this method is called.
        return new BleCommand[]{
                new ReadGlucoseDiagnosticRecordCommand(recordIndex, 0, record, recordType),
                new ReadGlucoseDiagnosticRecordCommand(recordIndex, 1, record, recordType),
                new ReadGlucoseDiagnosticRecordCommand(recordIndex, 2, record, recordType),
                new ReadGlucoseDiagnosticRecordCommand(recordIndex, 3, record, recordType),
                new ReadGlucoseDiagnosticRecordCommand(recordIndex, 4, record, recordType)
        };
    }

    @Override
    GlucoseDiagnosticRecord getResult() {
        return record;
    }
}

/*
 * Requests glucose diagnostic records of one GlucoseDiagnosticRecordType from a device. The
 * listener is typed for a list of GlucoseDiagnosticRecord, so several records can arrive in one
 * result. The operation it reports is READING_GLUCOSE_DIAGNOSTIC_RECORD.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.GlucoseDiagnosticRecordType;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.GlucoseDiagnosticRecord;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.List;

public final class ReadGlucoseDiagnosticRecordTask
        extends DeviceTask<List<GlucoseDiagnosticRecord>> {
    private GlucoseDiagnosticRecordType diagnosticType;

    /**
     * The diagnostic type is the second argument, placed before the device and listener, so
     * callers must pass arguments in exactly this order.
     */
    public ReadGlucoseDiagnosticRecordTask(
            Context context,
            GlucoseDiagnosticRecordType diagnoserType,
            OneTouchDevice device,
            CompletionListener<List<GlucoseDiagnosticRecord>> responseListener
    ) {
        super(context, device, responseListener);
        this.diagnosticType = diagnoserType;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_GLUCOSE_DIAGNOSTIC_RECORD;
    }

    public GlucoseDiagnosticRecordType getDiagnosticType() {
        return diagnosticType;
    }
}

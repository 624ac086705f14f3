/*
 * Requests the error record from a device. It takes only the shared context, device and listener.
 * The listener is typed for ErrorRecordResponse, and the operation it reports is
 * READING_ERROR_RECORD.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.ErrorRecordResponse;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class ReadErrorRecordTask extends DeviceTask<ErrorRecordResponse> {

    public ReadErrorRecordTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<ErrorRecordResponse> listener
    ) {
        super(context, device, listener);
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_ERROR_RECORD;
    }
}

/*
 * Requests the alert threshold change record from a device. It needs no inputs beyond the shared
 * context, device and listener. Its listener is typed for AlertThresholdChangeRecordResponse, and
 * it reports READING_ALERT_THRESHOLD_CHANGE_RECORD as its operation.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.AlertThresholdChangeRecordResponse;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class ReadAlertThresholdChangeRecordTask
        extends DeviceTask<AlertThresholdChangeRecordResponse> {

    public ReadAlertThresholdChangeRecordTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<AlertThresholdChangeRecordResponse> listener
    ) {
        super(context, device, listener);
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_ALERT_THRESHOLD_CHANGE_RECORD;
    }
}

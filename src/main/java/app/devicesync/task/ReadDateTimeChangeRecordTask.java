/*
 * Requests the date and time change record from a device. It takes only the shared context, device
 * and listener. The listener is typed for DateTimeChangeRecordResponse, and the operation it
 * reports is READING_DATE_TIME_CHANGE_RECORD.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.DateTimeChangeRecordResponse;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class ReadDateTimeChangeRecordTask extends DeviceTask<DateTimeChangeRecordResponse> {

    public ReadDateTimeChangeRecordTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<DateTimeChangeRecordResponse> listener
    ) {
        super(context, device, listener);
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_DATE_TIME_CHANGE_RECORD;
    }
}

/*
 * Requests the initial status of a device as an Integer. It takes only the shared context, device
 * and listener, and it reports READING_INITIAL_STATUS as its operation.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class ReadInitialStatusTask extends DeviceTask<Integer> {

    public ReadInitialStatusTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<Integer> listener
    ) {
        super(context, device, listener);
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_INITIAL_STATUS;
    }
}

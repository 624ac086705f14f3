/*
 * Writes an initial status value to a device. It holds the value along with the shared context,
 * device and listener. The listener is typed for Integer, and the operation it reports is
 * WRITING_INITIAL_STATUS.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class WriteInitialStatusTask extends DeviceTask<Integer> {
    /**
     * A boxed Integer, so null is accepted and getInitialStatus returns it unchanged.
     */
    private final Integer initialStatus;

    public WriteInitialStatusTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<Integer> listener,
            Integer initialStatus
    ) {
        super(context, device, listener);
        this.initialStatus = initialStatus;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.WRITING_INITIAL_STATUS;
    }

    public Integer getInitialStatus() {
        return initialStatus;
    }
}

/*
 * Writes a clock time to a device, given as a Long in the constructor. The listener is typed for
 * Void, and the operation it reports is WRITING_CLOCK.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class WriteClockTask extends DeviceTask<Void> {
    /**
     * A boxed Long, so null is accepted and getClockTime returns it unchanged.
     */
    private final Long clockTime;

    public WriteClockTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<Void> listener,
            Long clockTime
    ) {
        super(context, device, listener);
        this.clockTime = clockTime;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.WRITING_CLOCK;
    }

    public Long getClockTime() {
        return clockTime;
    }
}

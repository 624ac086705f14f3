/*
 * Base for a single device request: each subclass names its operation through getOperation and
 * adds its own inputs, while this class keeps the shared context, device and result listener, plus
 * a state that starts as IDLE until setState changes it.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.lang.ref.WeakReference;

public abstract class DeviceTask<T> {
    /**
     * Held through a weak reference, so getContext returns null once the context has been garbage
     * collected.
     */
    private final WeakReference<Context> context;
    private final OneTouchDevice device;
    private final CompletionListener<T> listener;
    private TaskState state = TaskState.IDLE;

    /**
     * Package-private, so only classes in this package can extend DeviceTask.
     */
    DeviceTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<T> listener
    ) {
        this.context = new WeakReference<>(context);
        this.device = device;
        this.listener = listener;
    }

    @NonNull
    public abstract TaskOperation getOperation();

    public CompletionListener<T> getListener() {
        return listener;
    }

    public void setState(@NonNull TaskState state) {
        this.state = state;
    }

    public Context getContext() {
        return context.get();
    }

    public OneTouchDevice getDevice() {
        return device;
    }

    public TaskState getState() {
        return state;
    }
}

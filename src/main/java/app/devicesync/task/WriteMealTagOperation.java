package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Turns meal tagging on the meter on or off; the listener gets the value written.
 */
public final class WriteMealTagOperation extends DeviceTask<Integer> {
    private final Integer value;

    public WriteMealTagOperation(Context context, OneTouchDevice device, CompletionListener<Integer> listener, Integer value) {
        super(context, device, listener);
        this.value = value;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.WRITING_MEAL_TAG;
    }

    public Integer getValue() {
        return value;
    }
}

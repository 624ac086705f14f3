/*
 * Writes event tag settings to a device from an array of EventTag values. It also holds the shared
 * context, device and listener. The listener is typed for Void, and the operation it reports is
 * WRITING_EVENT_TAG_SETTING.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class WriteEventTagSettingTask extends DeviceTask<Void> {
    /**
     * The array reference is kept and returned as is, so later changes the caller makes to its
     * elements show through getEventTags.
     */
    private final EventTag[] eventTags;

    public WriteEventTagSettingTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<Void> listener,
            EventTag[] eventTags
    ) {
        super(context, device, listener);
        this.eventTags = eventTags;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.WRITING_EVENT_TAG_SETTING;
    }

    public EventTag[] getEventTags() {
        return eventTags;
    }
}

/*
 * Requests the event tag settings from a device. It takes only the shared context, device and
 * listener. The listener is typed for EventTagSettings, and the operation it reports is
 * READING_EVENT_TAG_SETTING.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.EventTagSettings;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class ReadEventTagSettingsTask extends DeviceTask<EventTagSettings> {

    public ReadEventTagSettingsTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<EventTagSettings> listener
    ) {
        super(context, device, listener);
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_EVENT_TAG_SETTING;
    }
}

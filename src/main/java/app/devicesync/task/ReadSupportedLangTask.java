/*
 * Requests the supported languages from a device. It takes only the shared context, device and
 * listener. The listener is typed for a list of String, and the operation it reports is
 * READING_SUPPORTED_LANG.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.List;

public final class ReadSupportedLangTask extends DeviceTask<List<String>> {

    public ReadSupportedLangTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<List<String>> listener
    ) {
        super(context, device, listener);
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_SUPPORTED_LANG;
    }
}

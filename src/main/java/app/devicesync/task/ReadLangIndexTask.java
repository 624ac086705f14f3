/*
 * Requests the language index from a device. It takes only the shared context, device and
 * listener. The listener is typed for OneTouchLanguageIndex, and the operation it reports is
 * READING_LANG_INDEX.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchLanguageIndex;

public final class ReadLangIndexTask extends DeviceTask<OneTouchLanguageIndex> {

    public ReadLangIndexTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<OneTouchLanguageIndex> listener
    ) {
        super(context, device, listener);
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_LANG_INDEX;
    }
}

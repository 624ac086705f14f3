/*
 * Writes a language index to a device. The listener is typed for Integer, and the operation it
 * reports is WRITING_LANG_INDEX.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class WriteLangIndexTask extends DeviceTask<Integer> {
    /**
     * A boxed Integer, so null is accepted and getLangIndex returns it unchanged.
     */
    private final Integer langIndex;

    public WriteLangIndexTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<Integer> listener,
            Integer langIndex
    ) {
        super(context, device, listener);
        this.langIndex = langIndex;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.WRITING_LANG_INDEX;
    }

    public Integer getLangIndex() {
        return langIndex;
    }
}

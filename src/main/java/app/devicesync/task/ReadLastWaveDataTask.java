/*
 * Requests the last wave data from a device. It takes only the shared context, device and
 * listener. The listener is typed for a list of Integer, and the operation it reports is
 * READING_LAST_WAVE_DATA.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.List;

public final class ReadLastWaveDataTask extends DeviceTask<List<Integer>> {

    public ReadLastWaveDataTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<List<Integer>> listener
    ) {
        super(context, device, listener);
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_LAST_WAVE_DATA;
    }
}

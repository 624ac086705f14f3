/*
 * Requests device information. It takes only the shared context, device and listener. The listener
 * is typed for OneTouchDeviceInfo, and the operation it reports is READING_INFO.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceInfo;

public final class ReadDeviceInfoTask extends DeviceTask<OneTouchDeviceInfo> {

    public ReadDeviceInfoTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<OneTouchDeviceInfo> listener
    ) {
        super(context, device, listener);
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_INFO;
    }
}

/*
 * Requests tool status from a device. It carries the list of OneTouchUserParam values to read
 * along with the shared context, device and listener. The listener is typed for
 * OneTouchToolStatus, and the operation it reports is READING_TOOL_STATUS.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.OneTouchUserParam;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchToolStatus;

import java.util.List;

public final class ReadToolStatusTask extends DeviceTask<OneTouchToolStatus> {
    /**
     * The caller's list reference is stored without copying, so later changes to that list show
     * through getUserParams.
     */
    private final List<OneTouchUserParam> userParams;

    public ReadToolStatusTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<OneTouchToolStatus> listener,
            List<OneTouchUserParam> userParams
    ) {
        super(context, device, listener);
        this.userParams = userParams;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_TOOL_STATUS;
    }

    public List<OneTouchUserParam> getUserParams() {
        return userParams;
    }
}

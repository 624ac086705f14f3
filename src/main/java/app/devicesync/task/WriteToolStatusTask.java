/*
 * Writes tool status to a device. It carries the list of OneTouchUserParam values along with the
 * shared context, device and listener. The listener is typed for OneTouchToolStatus, and the
 * operation it reports is WRITING_TOOL_STATUS.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.OneTouchUserParam;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchToolStatus;

import java.util.List;

public final class WriteToolStatusTask extends DeviceTask<OneTouchToolStatus> {
    /**
     * The caller's list reference is stored without copying, so later changes to that list show
     * through getUserParams.
     */
    private final List<OneTouchUserParam> userParams;

    public WriteToolStatusTask(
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
        return TaskOperation.WRITING_TOOL_STATUS;
    }

    public List<OneTouchUserParam> getUserParams() {
        return userParams;
    }
}

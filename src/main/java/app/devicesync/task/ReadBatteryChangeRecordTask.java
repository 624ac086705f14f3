/*
 * Requests the battery change record from a device. It uses only the shared context, device and
 * listener. The listener is typed for BatteryChangeRecordResponse, and the operation it reports is
 * READING_BATTERY_CHANGE_RECORD.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.model.BatteryChangeRecordResponse;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class ReadBatteryChangeRecordTask extends DeviceTask<BatteryChangeRecordResponse> {

    public ReadBatteryChangeRecordTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<BatteryChangeRecordResponse> listener
    ) {
        super(context, device, listener);
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_BATTERY_CHANGE_RECORD;
    }
}

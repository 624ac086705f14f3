/*
 * Writes award thresholds to a device. It carries the list of AwardType values along with the
 * shared context, device and listener. The listener is typed for OneTouchAwardThreshold, and the
 * operation it reports is WRITING_AWARD_THRESHOLD.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.AwardType;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchAwardThreshold;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.List;

public final class WriteAwardThresholdTask extends DeviceTask<OneTouchAwardThreshold> {
    /**
     * The caller's list reference is stored without copying, so later changes to that list show
     * through getAwardTypes.
     */
    private final List<AwardType> awardTypes;

    public WriteAwardThresholdTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<OneTouchAwardThreshold> listener,
            List<AwardType> awardTypes
    ) {
        super(context, device, listener);
        this.awardTypes = awardTypes;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.WRITING_AWARD_THRESHOLD;
    }

    public List<AwardType> getAwardTypes() {
        return awardTypes;
    }
}

/*
 * Requests award counts from a device. It carries the list of AwardCount values to read alongside
 * the shared context, device and listener. The listener is typed for OneTouchAwardCount, and the
 * operation it reports is READING_AWARD_COUNT.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.AwardCount;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchAwardCount;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.List;

public final class ReadAwardCountTask extends DeviceTask<OneTouchAwardCount> {
    /**
     * The caller's list reference is stored without copying, so later changes to that list show
     * through getAwardCounts.
     */
    private final List<AwardCount> awardCounts;

    public ReadAwardCountTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<OneTouchAwardCount> listener,
            List<AwardCount> awardCounts
    ) {
        super(context, device, listener);
        this.awardCounts = awardCounts;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_AWARD_COUNT;
    }

    public List<AwardCount> getAwardCounts() {
        return awardCounts;
    }
}

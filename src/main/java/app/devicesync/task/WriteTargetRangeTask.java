/*
 * Writes a target range setting to a device. It pairs a BloodGlucoseTargetType with an Integer
 * value, both fixed in the constructor. The listener is typed for Integer, and the operation it
 * reports is WRITING_TARGET_RANGE.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class WriteTargetRangeTask extends DeviceTask<Integer> {
    /**
     * Kept together with targetValue, and the two are read back separately through getTargetRange
     * and getTargetValue.
     */
    private final BloodGlucoseTargetType targetRange;
    /**
     * A boxed Integer, so null is accepted and getTargetValue returns it unchanged.
     */
    private final Integer targetValue;

    public WriteTargetRangeTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<Integer> listener,
            BloodGlucoseTargetType targetRange,
            Integer targetValue
    ) {
        super(context, device, listener);
        this.targetRange = targetRange;
        this.targetValue = targetValue;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.WRITING_TARGET_RANGE;
    }

    public BloodGlucoseTargetType getTargetRange() {
        return targetRange;
    }

    public Integer getTargetValue() {
        return targetValue;
    }
}

/*
 * Requests a blood glucose record from a device, selected by a record index and a
 * BloodGlucoseTestType. Both are set once in the constructor and returned unchanged by their
 * getters. The listener is typed for BloodGlucoseRecordResponse, and the operation is
 * READING_BLOOD_GLUCOSE.
 */
package app.devicesync.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.model.BloodGlucoseRecordResponse;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public final class ReadBloodGlucoseTask extends DeviceTask<BloodGlucoseRecordResponse> {
    /**
     * A boxed Integer, so null is accepted here and getRecordIndex returns it as is. Callers that
     * unbox the value must handle that case.
     */
    private final Integer recordIndex;
    private final BloodGlucoseTestType testType;

    public ReadBloodGlucoseTask(
            Context context,
            OneTouchDevice device,
            CompletionListener<BloodGlucoseRecordResponse> listener,
            Integer recordIndex,
            BloodGlucoseTestType testType
    ) {
        super(context, device, listener);
        this.recordIndex = recordIndex;
        this.testType = testType;
    }

    @NonNull
    @Override
    public TaskOperation getOperation() {
        return TaskOperation.READING_BLOOD_GLUCOSE;
    }

    public Integer getRecordIndex() {
        return recordIndex;
    }

    public BloodGlucoseTestType getTestType() {
        return testType;
    }
}

/*
 * Forwards per-device meter requests to the shared device manager, passing along the device this
 * object was built for. Every method returns at once and reports its outcome through the given
 * listener. The manager is looked up from the supplied context on each call. Meal tagging is
 * checked against the device type first and is refused locally for other meters.
 */
package com.fenvevik.devicesync.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.OneTouchError;

public class OneTouchBaseOperation {
    /**
     * The device passed to every manager call; set once by the constructor.
     */
    protected OneTouchDevice mOneTouchDevice;
    OneTouchBaseOperation(OneTouchDevice oneTouchDevice){
        mOneTouchDevice = oneTouchDevice;
    }

    /**
     * unixDate and bloodGlucoseTestType go to the manager as given; neither is marked non-null
     * here.
     */
    @JsonIgnore
    public void getBloodGlucoseRecords(@NonNull Context context, Integer unixDate,
            BloodGlucoseTestType bloodGlucoseTestType,
            @NonNull CompletionListener<BloodGlucoseRecordResponse> listener) {
        OneTouchDeviceManager.getInstance(context).onGlucoseRecordsRequested(mOneTouchDevice, context, unixDate, bloodGlucoseTestType,
                listener);
    }

    @JsonIgnore
    public void getDeviceInfo(@NonNull Context context, @NonNull CompletionListener<OneTouchDeviceInfo> listener) {
        OneTouchDeviceManager.getInstance(context).onDeviceInfoRequested(mOneTouchDevice, context, listener);
    }

    @JsonIgnore
    public void setBloodGlucoseTarget(@NonNull Context context, @NonNull BloodGlucoseTargetType targetType,
            @NonNull Integer bloodGlucoseTarget, @NonNull CompletionListener<Integer> listener) {
        OneTouchDeviceManager.getInstance(context)
                .onWriteTargetRangeRequested(mOneTouchDevice, context, targetType, bloodGlucoseTarget, listener);
    }

    @JsonIgnore
    public void setClock(@NonNull Context context, @NonNull Long clock, @NonNull CompletionListener<Void> listener) {
        OneTouchDeviceManager.getInstance(context).onWriteClockRequested(mOneTouchDevice, context, clock, listener);
    }


    @JsonIgnore
    public void setMealTaggingStatus(@NonNull Context context, @NonNull Integer mealTagging,
            @NonNull CompletionListener<Integer> listener) {

        // Only device types for which isSelectPlus2Meter or isVueMeter holds reach the manager;
        // any other type fails straight away.
        if (mOneTouchDevice.getType().isSelectPlus2Meter() || mOneTouchDevice.getType().isVueMeter()) {
            OneTouchDeviceManager.getInstance(context).onWriteMealTag(mOneTouchDevice, context, mealTagging, listener);
        } else {
            // The listener gets an operation-not-supported error, and nothing is sent to the
            // device.
            listener.onFailure(
                    OneTouchError.OPERATION_NOT_SUPPORTED_BY_DEVICE.setReason(OneTouchOperation.class.getSimpleName()
                            + " failed writing the meter's first time setup parameter to non reflect meter"));
        }
    }
}

/*
 * Wraps a caller's completion listener and forwards each callback to it, reporting some of them to
 * analytics first. Successful results with data are inspected by type: glucose record responses,
 * device info and plain integers each trigger their own analytics reports, and device info also
 * saves the unit of measure to preferences. Failures report the error's display string before
 * forwarding.
 */
package com.fenvevik.devicesync.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;

import app.analytics.MeterAnalytics;
import app.ble.codec.AnalyticsPrefs;
import app.ble.codec.DisplayStrings;

import java.util.TimeZone;

public final class HiddenCompletionListener<T> implements CompletionListenerInterface<T> {
    private final CompletionListener<T> mPublicListener;
    /**
     * Context handed to the analytics and preference calls; only the two-argument constructor sets
     * it.
     */
    private Context mContext;

    HiddenCompletionListener(@NonNull CompletionListener<T> publicListener) {
        mPublicListener = publicListener;
    }

    HiddenCompletionListener(@NonNull CompletionListener<T> publicListener,
                             Context context) {
        mPublicListener = publicListener;
        mContext = context;
    }

    @Override
    public void onSuccess(@NonNull OneTouchDevice device) {
        mPublicListener.onSuccess(device);
    }

    @Override
    public void onSuccess(@NonNull OneTouchDevice device, @NonNull T data) {
        // Reporting runs before forwarding, so analytics sees the data before the caller's
        // listener can act on it.
        logBgEvent(data);
        mPublicListener.onSuccess(device, data);
    }

    @Override
    public void onFailure(@NonNull OneTouchError error) {
        MeterAnalytics.getInstance(mContext).reportEvent(AnalyticsEventLabel.ERROR,
                DisplayStrings.errorToString(error));
        mPublicListener.onFailure(error);
    }

    /**
     * Partial results are forwarded without any analytics report.
     */
    public void onFailButRetrievedSomeRecords(@NonNull OneTouchError error, @NonNull OneTouchDevice device, T data) {
        mPublicListener.onFailButRetrievedSomeRecords(error, device, data);
    }

    /**
     * Checks the runtime type of data; anything other than the three handled types is not
     * reported.
     */
    private void logBgEvent(T data) {
        if (data instanceof BloodGlucoseRecordResponse) {
            MeterAnalytics.getInstance(mContext).reportBloodGlucoseRecords(
                    ((BloodGlucoseRecordResponse) data).getBloodGlucoseRecords(), AnalyticsEventLabel.BG_RECORD_INFO);
        } else if (data instanceof OneTouchDeviceInfo) {
            MeterAnalytics.getInstance(mContext)
                    .reportTargetRanges(((OneTouchDeviceInfo) data).getBloodGlucoseTargets(), AnalyticsEventLabel.TARGET_RANGES);
            MeterAnalytics.getInstance(mContext).reportEvent(AnalyticsEventLabel.FIRMWARE_VERSION, ((OneTouchDeviceInfo) data).getSoftwareVersion());
            MeterAnalytics.getInstance(mContext).reportEvent(AnalyticsEventLabel.DEVICE_TIME_ZONE,
                    TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));

            // Stores mmol/L only for MMOLL; every other unit, null included, is saved as mg/dL.
            AnalyticsPrefs.putString(mContext, "UNIT_OF_MEASURE", ((OneTouchDeviceInfo) data).getUnitOfMeasure() == UnitOfMeasure.MMOLL ? "mmol/L" : "mg/dL");

        } else if (data instanceof Integer) {
            MeterAnalytics.getInstance(mContext).reportTargetRange((Integer) data);
        }
    }
}

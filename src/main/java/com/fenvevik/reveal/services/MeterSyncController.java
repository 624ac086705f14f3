package com.fenvevik.reveal.services;

import android.app.Activity;

import app.analytics.events.AnalyticsTracker;
import app.model.MeterSyncValue;
import logging.Logger;
import model.SyncResult;
import preferences.BooleanPreference;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the outcome of meter syncs: which meters reported a clock that differs from the phone's
 * (by serial number) and, when the log preference is on, a log line for each finished sync.
 */
public class MeterSyncController {

    private final AnalyticsTracker analyticsTracker;
    private final BooleanPreference shouldWriteToLog;
    private final Map<String, Boolean> timeDifferences = new LinkedHashMap<>();

    public MeterSyncController(AnalyticsTracker analyticsTracker, BooleanPreference shouldWriteToLog) {
        this.analyticsTracker = analyticsTracker;
        this.shouldWriteToLog = shouldWriteToLog;
    }

    /**
     * A meter without a serial number is not recorded.
     */
    public void recordTimeDifference(String serialNumber, boolean hasTimeDifference) {
        if (serialNumber != null) {
            timeDifferences.put(serialNumber, hasTimeDifference);
        }
    }

    /**
     * Logs the finished sync when the log preference is on, then clears the recorded time
     * differences for the next sync.
     */
    public void onSyncResult(Activity activity, SyncResult result, MeterSyncValue tag) {
        boolean timeDifference = timeDifferences.containsValue(Boolean.TRUE);
        if (shouldWriteToLog.get()) {
            Logger.info("Sync finished on %s: %s, meter clock differs: %b",
                    activity != null ? activity.getClass().getSimpleName() : "background", result, timeDifference);
        }
        timeDifferences.clear();
    }
}

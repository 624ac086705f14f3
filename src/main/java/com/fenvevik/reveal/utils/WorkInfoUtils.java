package com.fenvevik.reveal.utils;

import androidx.annotation.Nullable;
import androidx.work.WorkInfo;

/**
 * Lookups over the WorkInfo list of a sync chain.
 */
public final class WorkInfoUtils {

    private WorkInfoUtils() {
    }

    /**
     * The first work that carries the tag, or null.
     */
    @Nullable
    public static WorkInfo findWorkByTag(Iterable<WorkInfo> infos, String tag) {
        for (WorkInfo info : infos) {
            if (info.getTags().contains(tag)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The last work of the list that failed, whose output holds the error; without a failed one the
     * last work of the list; null for an empty list.
     */
    @Nullable
    public static WorkInfo latestWorkInfo(Iterable<WorkInfo> infos) {
        WorkInfo latest = null;
        WorkInfo latestFailed = null;
        for (WorkInfo info : infos) {
            latest = info;
            if (info.getState() == WorkInfo.State.FAILED) {
                latestFailed = info;
            }
        }
        return latestFailed != null ? latestFailed : latest;
    }
}

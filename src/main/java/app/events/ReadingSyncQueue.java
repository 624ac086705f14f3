package app.events;

import analytics.AnalyticsEventRecord;

import java.util.List;

/**
 * Told when a background save, delete or load of stored meter analytics events is done.
 */
public interface ReadingSyncQueue {
    void onSaved(List<AnalyticsEventRecord> events);

    void onDeleted();

    void onLoaded(List<AnalyticsEventRecord> events);
}

/*
 * Runs insert, load and purge operations on AnalyticsRecordStore away from the calling thread and
 * reports each outcome to a ReadingSyncQueue listener. Each public call makes its own
 * single-thread executor. The listener is therefore called on that background thread, and separate
 * calls have no ordering between them.
 */
package app.analytics;

import analytics.AnalyticsEventRecord;
import app.events.ReadingSyncQueue;

import android.content.Context;

import com.fenvevik.devicesync.database.AnalyticsRecordStore;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventDatabaseTasks {

    public static void deleteEventsBeforeAsync(Context context,  Instant date, ReadingSyncQueue listener) {
        // shutdown lets the one queued task finish and then ends the thread. It does not wait for
        // the task, so the method returns at once.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> deleteEvents(context, date, listener));
        executor.shutdown();
    }

    public static void saveEventsAsync(Context context, List<AnalyticsEventRecord> events, ReadingSyncQueue listener) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> saveEvents(context, events, listener));
        executor.shutdown();
    }

    public static void loadEventsAsync(Context context, Instant date, ReadingSyncQueue listener) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> loadEvents(context, date, listener));
        executor.shutdown();
    }

    /**
     * onSaved runs only when insertRecords reports success. If the insert fails, the listener
     * hears nothing.
     */
    private static void saveEvents(Context context, List events, ReadingSyncQueue listener) {
        if (AnalyticsRecordStore.getInstance(context).insertRecords(events)) {
            listener.onSaved(events);
        }
    }

    /**
     * onDeleted is called once the delete call returns, whatever number of rows it removed.
     */
    private static void deleteEvents(Context context,Instant date, ReadingSyncQueue listener) {
        AnalyticsRecordStore.getInstance(context).deleteRecordsBefore(date);
        listener.onDeleted();
    }

    private static void loadEvents(Context context, Instant date, ReadingSyncQueue listener ) {
        List<AnalyticsEventRecord> events = AnalyticsRecordStore.getInstance(context).getRecordsBefore(date);
        listener.onLoaded(events);
    }
}

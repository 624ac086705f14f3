/*
 * Tests three things: which events MeterAnalytics's tracking flag lets through, the asynchronous
 * save, delete and load tasks of EventDatabaseTasks, and the size cap of AnalyticsRecordStore.
 * Before each test, the static instance fields of both singletons are set to null. The async test
 * waits on a latch after each call, so the steps run strictly in order and the listener records
 * save, delete and load in sequence. The cap test runs its store calls on a separate single-thread
 * executor and blocks on the result.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import analytics.AnalyticsEventRecord;
import app.events.ReadingSyncQueue;

import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;
import com.fenvevik.devicesync.database.AnalyticsRecordStore;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Meter analytics: which events the tracking flag lets through, and the event store they wait in
 * until they are uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterAnalyticsTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // setAccessible allows the write even if the field is private. Passing null as the target
        // writes the static field.
        for (Class<?> type : new Class<?>[]{MeterAnalytics.class, AnalyticsRecordStore.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Builds a minimal event with the given label, its generation time in epoch milliseconds, and
     * an empty JSON object as data.
     */
    private static AnalyticsEventRecord event(String label, long millis) {
        AnalyticsEventRecord event = new AnalyticsEventRecord();
        event.setLabel(label);
        event.setEventGenerationTime(Instant.ofEpochMilli(millis));
        event.setEventData("{}");
        return event;
    }

    @Test
    public void theTrackingFlagChoosesTheEvents() {
        // With no flag set, even APP_INFO is not tracked.
        MeterAnalytics analytics = MeterAnalytics.getInstance(context);
        assertFalse(analytics.isTrackingEnabled(AnalyticsEventLabel.APP_INFO));
        // LOW_BANDWIDTH enables app info only; device info and blood glucose records stay off.
        analytics.setTrackingFlag("LOW_BANDWIDTH");
        assertTrue(analytics.isTrackingEnabled(AnalyticsEventLabel.APP_INFO));
        assertFalse(analytics.isTrackingEnabled(AnalyticsEventLabel.DEVICE_INFO));
        assertFalse(analytics.isTrackingEnabled(AnalyticsEventLabel.BG_RECORD_INFO));
        // HIGH_BANDWIDTH_BLOOD_GLUCOSE adds blood glucose records and target ranges, but not the
        // firmware version.
        analytics.setTrackingFlag("HIGH_BANDWIDTH_BLOOD_GLUCOSE");
        assertTrue(analytics.isTrackingEnabled(AnalyticsEventLabel.BG_RECORD_INFO));
        assertTrue(analytics.isTrackingEnabled(AnalyticsEventLabel.TARGET_RANGES));
        assertFalse(analytics.isTrackingEnabled(AnalyticsEventLabel.FIRMWARE_VERSION));
        // A null flag turns tracking off again, so even ERROR is not tracked.
        analytics.setTrackingFlag(null);
        assertFalse(analytics.isTrackingEnabled(AnalyticsEventLabel.ERROR));
    }

    @Test
    public void eventsAreSavedLoadedAndPurgedByAge() throws Exception {
        List<String> seen = new ArrayList<>();
        // Held in an array so the anonymous listener always counts down the latch that the test
        // most recently swapped in.
        CountDownLatch[] done = {new CountDownLatch(1)};
        ReadingSyncQueue listener = new ReadingSyncQueue() {
            @Override
            public void onSaved(List<AnalyticsEventRecord> events) {
                seen.add("saved " + events.size());
                done[0].countDown();
            }

            @Override
            public void onDeleted() {
                seen.add("deleted");
                done[0].countDown();
            }

            @Override
            public void onLoaded(List<AnalyticsEventRecord> events) {
                seen.add("loaded " + events.size());
                done[0].countDown();
            }
        };
        List<AnalyticsEventRecord> events = new ArrayList<>();
        // Events at 1000 and 3000 ms; deleting before 2000 removes only the first, so loading
        // before 5000 finds one.
        events.add(event("BG_RECORD_INFO", 1000));
        events.add(event("ERROR", 3000));
        EventDatabaseTasks.saveEventsAsync(context, events, listener);
        assertTrue(done[0].await(10, TimeUnit.SECONDS));
        // Each step needs a fresh latch, because a CountDownLatch cannot be reset once it reaches
        // zero.
        done[0] = new CountDownLatch(1);
        EventDatabaseTasks.deleteEventsBeforeAsync(context, Instant.ofEpochMilli(2000), listener);
        assertTrue(done[0].await(10, TimeUnit.SECONDS));
        done[0] = new CountDownLatch(1);
        EventDatabaseTasks.loadEventsAsync(context, Instant.ofEpochMilli(5000), listener);
        assertTrue(done[0].await(10, TimeUnit.SECONDS));
        assertEquals(List.of("saved 2", "deleted", "loaded 1"), seen);
    }

    @Test
    public void theStoreKeepsAtMostFiveHundredEventsDroppingTheOldest() throws Exception {
        AnalyticsRecordStore store = AnalyticsRecordStore.getInstance(context);
        List<AnalyticsEventRecord> events = new ArrayList<>();
        // 502 events, one second apart, from 1000 ms to 502000 ms.
        for (int i = 1; i <= 502; i++) {
            events.add(event("ERROR", i * 1000L));
        }
        List<AnalyticsEventRecord> kept = Executors.newSingleThreadExecutor().submit(() -> {
            // The first batch of 499 stays under the cap; the second batch of 3 takes the total to
            // 502.
            store.insertRecords(events.subList(0, 499));
            store.insertRecords(events.subList(499, 502));
            // A cutoff of Long.MAX_VALUE reads back every stored event.
            return store.getRecordsBefore(Instant.ofEpochMilli(Long.MAX_VALUE));
        }).get();
        assertEquals(500, kept.size());
        // The two oldest events, at 1000 and 2000 ms, must be the ones dropped to get back to 500.
        assertFalse(kept.stream().anyMatch(e -> e.getEventGenerationTime().toEpochMilli() <= 2000));
    }
}

/*
 * Stores one meter reading through the sync store, opens the last-reading screen for it as a sync
 * would, tags it and checks what is saved and which screen follows. synced registers a meter and
 * then syncs records for it, and await turns each store promise into a plain value by running the
 * main looper. The test reads the stored reading back before building the intent, so the screen
 * works on the entry the store actually holds.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.content.InsulinType;
import app.model.Measurement;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordBuilder;
import com.fenvevik.devicesync.model.BloodGlucoseValue;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.jdeferred.Promise;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reading a meter sync just stored is reviewed, tagged and saved on the last-reading screen. */
@RunWith(RobolectricTestRunner.class)
public class LastReadingActivityTest {

    /**
     * Both done and fail write into the same reference, so the caller gets either the resolved
     * value or the failure value. The loop runs the main looper at most 500 times with 10 ms
     * pauses, about five seconds in all, and returns null if nothing arrived. A promise that
     * resolves with null looks unsettled, so it runs the full wait.
     */
    static <T> T await(Promise<T, ?, ?> promise) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        promise.done(answer::set).fail(answer::set);
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The cast is unchecked and erased, so a failure value would only raise a
        // ClassCastException where the caller uses the result.
        @SuppressWarnings("unchecked") T result = (T) answer.get();
        return result;
    }

    /** Meter readings (mg/dL at a meter-clock time) stored as a meter sync stores them. */
    static void synced(int[] mgdl, DateTime[] when) throws Exception {
        OneTouchDevice meter = new OneTouchDeviceBuilder().setIdentifier("E2:86:01:C6:47:BE")
                .setSerialNumber("ZAHCJ00D").setDeviceName("Meter J00D").setModel("Meter")
                .setOneTouchDeviceType(OneTouchDeviceType.VERIO_FLEX).build();
        ReadingStore sync = PortalTestSupport.provided(ReadingStore.class);
        // Awaited before the records are built, so registration finishes before the sync call
        // below.
        await(sync.registerDevice(meter, 0));
        List<BloodGlucoseRecord> records = new ArrayList<>();
        // mgdl and when are parallel arrays, and when must be at least as long. Test counters
        // start at 1, so i = 0 gives counter 1.
        for (int i = 0; i < mgdl.length; i++) {
            // withZoneRetainFields keeps the wall-clock fields and relabels them as UTC, so a
            // local 21:00 is stored as 21:00 UTC, like a meter clock that has no zone.
            records.add(new BloodGlucoseRecordBuilder().setValue(new BloodGlucoseValue(mgdl[i]))
                    .setDate(when[i].withZoneRetainFields(DateTimeZone.UTC).getMillis())
                    .setTestType(BloodGlucoseTestType.BLOOD_TEST).setTestCounter(i + 1).build());
        }
        await(sync.syncRecords(meter, records, records.size(), false));
    }

    @Test
    public void theSyncedReadingIsTaggedAndSaved() throws Exception {
        synced(new int[] {142}, new DateTime[] {DateTime.now().minusMinutes(3)});
        EventRepository readings = PortalTestSupport.provided(EventRepository.class);
        // Only one reading was synced, so get(0) below is that reading.
        List<GlucoseEntry> latest = await(readings.loadLatestTransferReadings());
        Context context = ApplicationProvider.getApplicationContext();
        // As the sync screens open it for the first of the new readings.
        Intent intent = LastReadingActivity.createIntent(latest.get(0), context, false, false, 1, false);
        LastReadingActivity screen = Robolectric.buildActivity(LastReadingActivity.class, intent).setup().get();
        // The screen fills eventViews asynchronously. This waits up to 300 idle rounds, and get(0)
        // below throws if the list is still empty.
        for (int i = 0; i < 300 && screen.eventViews.isEmpty(); i++) {
            AddAnEventActivityTest.idle();
        }
        assertEquals("142", screen.eventViews.get(0).getValueEditText().getText().toString());
        // Each visit counts towards the rating prompt, and the insulin type of the next entry stays as it was.
        assertEquals(1, screen.carbsFeatureFlag.get());
        assertEquals(InsulinType.RAPID.getCode(), screen.insulinTypeStore.get());

        // Picks the second meal-tag option on the first row and types a note into its input field
        // before saving.
        screen.eventViews.get(0).findViewById(R.id.secondImageLayout).performClick(); // "after meal"
        ((TextView) screen.eventViews.get(0).findViewById(R.id.input_field)).setText("pizza");
        AddAnEventActivityTest.save(screen);

        GlucoseEntry saved = AddAnEventActivityTest.stored(screen).get(0);
        // The meal tag is stored as the entry's activity type, and the typed note as its source.
        assertEquals(Measurement.MealTag.AFTER.getCode(), saved.getActivityType());
        assertEquals("pizza", saved.getSource());
        // After the save the screen moves on to the summary.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
    }
}

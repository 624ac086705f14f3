/*
 * Syncs a low reading from a meter that gives mentor tips through ReadingStore and loads the tips,
 * as the sync does. The test then opens the last-reading screen on the latest transfer reading and
 * taps the tip's fifteen-minute reminder button. It checks that exactly one due reminder is stored
 * about fifteen minutes ahead, that the scheduler work runs the ChooseReminder task, and that an
 * alarm is set for the same moment. SchedulerWork is installed as a Robolectric shadow, and its
 * run() reports which work ran.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.ReminderStore;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BloodGlucoseRecordBuilder;
import com.fenvevik.devicesync.model.BloodGlucoseValue;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.MentorTipService;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.SchedulerWork;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** A low reading's mentor tip on the last-reading screen sets a re-test reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SchedulerWork.class)
public class RetestReminderTest {

    @Test
    public void aLowReadingsTipSetsAReminderToTestAgain() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // AlarmManager reports that exact alarms may be scheduled, as on a device where the user
        // granted them.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // A meter that gives mentor tips syncs a low reading.
        OneTouchDevice meter = new OneTouchDeviceBuilder().setIdentifier("E2:86:01:C6:47:BF")
                .setSerialNumber("ZAHCJ00E").setDeviceName("Meter J00E").setModel("Meter")
                .setOneTouchDeviceType(OneTouchDeviceType.VERIO_REFLECT).build();
        ReadingStore sync = PortalTestSupport.provided(ReadingStore.class);
        // The device is registered before its records are synced; await blocks until each returned
        // task finishes.
        LastReadingActivityTest.await(sync.registerDevice(meter, 0));
        // Adds the meter to MeterSyncManager's paired set, as pairing leaves it.
        PortalTestSupport.provided(MeterSyncManager.class).getPairedDevices().add(meter);
        // A reading of 52 with test counter 1, taken three minutes ago. withZoneRetainFields(UTC)
        // keeps the local wall-clock fields but labels them UTC: at 10:00 in a UTC+2 zone, 09:57
        // local becomes the millis of 09:57 UTC.
        LastReadingActivityTest.await(sync.syncRecords(meter, List.of(new BloodGlucoseRecordBuilder()
                .setValue(new BloodGlucoseValue(52)).setTestCounter(1).setTestType(BloodGlucoseTestType.BLOOD_TEST)
                .setDate(DateTime.now().minusMinutes(3).withZoneRetainFields(DateTimeZone.UTC).getMillis()).build()), 1, false));
        // As the sync does before it opens the screen.
        LastReadingActivityTest.await(PortalTestSupport.provided(MentorTipService.class).loadTips(true));
        List<GlucoseEntry> latest = LastReadingActivityTest.await(
                PortalTestSupport.provided(EventRepository.class).loadLatestTransferReadings());
        LastReadingActivity screen = Robolectric.buildActivity(LastReadingActivity.class,
                LastReadingActivity.createIntent(latest.get(0), context, false, false, 1, false)).setup().get();
        // Tips and event rows load asynchronously. The test idles the looper up to 300 times until
        // eventViews has a row, and the loop ends early once one appears.
        for (int i = 0; i < 300 && screen.eventViews.isEmpty(); i++) {
            AddAnEventActivityTest.idle();
        }

        // The expected time is now plus 15 minutes, cut to the whole minute; the later asserts
        // allow 60_000 ms for that cut and for a minute passing before the tap.
        LocalDateTime inFifteen = LocalDateTime.now().plusMinutes(15).withSecondOfMinute(0).withMillisOfSecond(0);
        TextView remind = screen.eventViews.get(0).findViewById(R.id.firstButton);
        assertTrue(remind.isShown());
        assertEquals(context.getString(R.string.mentor_tip_patterns_fuf_reminder_15_minutes), remind.getText().toString());
        remind.performClick();

        List<UserReminder> set = new ReminderStore(context).getDueReminders();
        assertEquals(1, set.size());
        // The stored time holds the local wall-clock time as UTC millis, like the synced reading,
        // so the expected value is converted with toDateTime(UTC).
        assertEquals(inFifteen.toDateTime(DateTimeZone.UTC).getMillis(), set.get(0).getDateUpdated(), 60_000);
        // Runs the pending scheduler work and expects exactly one task, named ChooseReminder.
        assertEquals(List.of("com.fenvevik.reveal.ChooseReminder"), SchedulerWork.run());
        // The alarm, unlike the stored reminder, fires at the real instant, so it is compared with
        // the local-zone conversion.
        assertEquals(inFifteen.toDateTime().getMillis(),
                shadowOf(context.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime, 60_000);
    }
}

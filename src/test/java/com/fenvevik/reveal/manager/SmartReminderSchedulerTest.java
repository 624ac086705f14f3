/*
 * Drives the reminder scheduler against Robolectric's alarm manager. With no paired meter nothing
 * is set. Once a meter row is inserted through the user-devices provider, each scheduling call
 * sets one daily and one weekly exact alarm and replaces any earlier pair. The times the scheduler
 * keeps in its daily and weekly preferences are checked against the alarm queue, and turning off
 * either the reminder setting or the exact-alarm permission stops all scheduling.
 */
package com.fenvevik.reveal.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.provider.contract.UserDevicesContract;

import com.fenvevik.reveal.database.RevealDatabaseHelper;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** Smart "sync your meter" reminders: daily and weekly exact alarms, only with a paired meter. */
@RunWith(RobolectricTestRunner.class)
public class SmartReminderSchedulerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

    /**
     * Runs before and after every test to clear the database helper's static singleton, so the
     * helper is built again against the current test's context instead of one left from an earlier
     * test.
     */
    @Before
    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    @Test
    public void remindersComeTomorrowAndNextWeekOnlyWithAPairedMeter() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        SmartReminderScheduler scheduler = new SmartReminderScheduler(context);
        scheduler.scheduleSmartReminders();
        assertEquals(0, alarms.getScheduledAlarms().size());

        ContentValues meter = new ContentValues();
        meter.put("devicename", "Meter 1");
        meter.put("identifier", "AA:BB");
        meter.put("devicetype", "METERTYPES_ONETOUCHVERIOREFLECT");
        context.getContentResolver().insert(UserDevicesContract.CONTENT_URI, meter);
        // now is read after the insert. The expected times are now plus one day and two hours, and
        // now plus seven days and two hours, each within five seconds: a call at 10:00 on Monday
        // gives 12:00 on Tuesday and 12:00 the next Monday.
        long now = System.currentTimeMillis();
        scheduler.scheduleSmartReminders();

        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(new DateTime(now).plusDays(1).plusHours(2).getMillis(), scheduler.dailyReminder.get(), 5_000);
        assertEquals(new DateTime(now).plusDays(7).plusHours(2).getMillis(), scheduler.weeklyReminder.get(), 5_000);
        // The earliest queued alarm is the daily one, since it falls six days before the weekly
        // one.
        assertEquals(scheduler.dailyReminder.get(), alarms.peekNextScheduledAlarm().triggerAtTime, 5_000);

        // Scheduling again replaces the two alarms; cancelling removes both.
        scheduler.scheduleSmartReminders();
        assertEquals(2, alarms.getScheduledAlarms().size());
        scheduler.cancelAllReminders();
        assertEquals(0, alarms.getScheduledAlarms().size());

        // With the setting off, or without the exact-alarm permission, nothing is set.
        scheduler.smartReminderSettings.set(false);
        scheduler.scheduleSmartReminders();
        assertEquals(0, alarms.getScheduledAlarms().size());
        scheduler.smartReminderSettings.set(true);
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        scheduler.scheduleSmartReminders();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}

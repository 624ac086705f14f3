/*
 * Drives SchedulerService through the same alarm and job path the system would use. A test stores
 * reminders and enqueues a ChooseReminder or boot intent; SchedulerWork.run then handles the
 * queued work, and that work arms alarms. ring fires the next alarm so that its receiver queues
 * work, runs that work, and returns the notification shown last. The SchedulerWork shadow
 * installed by @Config is what keeps the queued work, and setUp resets the database helper and
 * activity tracking so that each test acts like a new process.
 */
package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.ReminderStore;

import com.fenvevik.reveal.R;
import app.model.CareRole;
import com.fenvevik.reveal.activities.ReminderNotificationActivity;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.activities.login.LoginActivity;
import com.fenvevik.reveal.application.ActivityLifecycleTracker;
import com.fenvevik.reveal.application.ForegroundTracker;
import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.manager.SmartReminderScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** Reminder alarms reach the user as notifications, and are armed again after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SchedulerWork.class)
public class SchedulerServiceTest {
    /**
     * The backend is up before the application starts, which the login in the second test relies
     * on.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();
    private final Context context = ApplicationProvider.getApplicationContext();
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    /** A new process woken by the alarm: no screen shown yet. */
    @Before
    public void setUp() {
        // Drops any database helper a previous test left in the static field.
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
        // With no screen resumed, due reminders are posted as notifications; the first test sets
        // this to 1 to get the popup instead.
        ReflectionHelpers.setField(ActivityLifecycleTracker.getInstance(), "resumedCount", 0);
        ForegroundTracker.isBackground = false;
        // Allows exact alarms, so alarms are armed at exactly the times the triggerAtTime
        // assertions expect.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** A reminder as the reminder screen stores it: its wall-clock time read in UTC. */
    private UserReminder store(String title, LocalDateTime when, int repeatType) {
        UserReminder reminder = new UserReminder();
        reminder.setTitle(title);
        reminder.setBody("");
        // Repeat type 1 is a one-off reminder and 2 a daily one, as the second test's assertions
        // show.
        reminder.setRepeatType(repeatType);
        reminder.setStatus(1);
        // Stores the local wall-clock time as that same time in UTC: 08:00 local becomes the
        // millis of 08:00 UTC, and the alarm is later armed at local 08:00.
        reminder.setDateUpdated(when.toDateTime(DateTimeZone.UTC).getMillis());
        // The store answers a URI whose last path segment is the new row's id.
        reminder.setId(new ReminderStore(context).insertReminder(reminder).getLastPathSegment());
        return reminder;
    }

    /** Rings the next alarm: its intent reaches the app's receiver, whose work the service runs. */
    private Notification ring() {
        // Fires the earliest armed alarm whatever the clock says, so a reminder due tomorrow rings
        // at once.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        SchedulerWork.run();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Takes the latest notification; this fails with an index error if none was shown.
        return shown.get(shown.size() - 1);
    }

    @Test
    public void anOpenAppShowsTheRemindersInsteadOfANotification() {
        // Two minutes ahead, cut to the whole minute, so the armed alarm's time equals the
        // reminder's time exactly.
        LocalDateTime minute = LocalDateTime.now().plusMinutes(2).withSecondOfMinute(0).withMillisOfSecond(0);
        store("Take insulin", minute, 1);
        // ChooseReminder makes the service pick the next reminder and arm its alarm.
        SchedulerService.enqueue(context, new Intent("com.fenvevik.reveal.ChooseReminder"));
        SchedulerWork.run();
        ReflectionHelpers.setField(ActivityLifecycleTracker.getInstance(), "resumedCount", 1); // a screen is showing

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        SchedulerWork.run();
        // With a screen resumed, the due reminder opens ReminderNotificationActivity carrying that
        // one reminder instead of posting a notification.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReminderNotificationActivity.class, classOf(popup));
        assertEquals(1, popup.getParcelableArrayListExtra("reminder_reminders").size());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Answers null for an implicit intent; otherwise it loads the target class so that
            // tests can compare it with ==.
            return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void remindersOfOneMinuteShareANotificationThatOpensTheApp() throws Exception {
        LocalDateTime minute = LocalDateTime.now().plusMinutes(2).withSecondOfMinute(0).withMillisOfSecond(0);
        UserReminder daily = store("Test before lunch", minute, 2);
        UserReminder once = store("Take insulin", minute, 1);
        SchedulerService.enqueue(context, new Intent("com.fenvevik.reveal.ChooseReminder"));
        SchedulerWork.run();
        // The alarm is armed at the reminder's minute in local time.
        assertEquals(minute.toDateTime().getMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);

        Notification both = ring();
        // Both reminders of the same minute are folded into one notification, titled with their
        // count, 2.
        assertEquals("reminders", NotificationCompat.getChannelId(both));
        assertEquals(context.getString(R.string.notification_content_expanded, "2"),
                both.extras.getString(Notification.EXTRA_TITLE));
        // No user is logged in yet, so tapping the notification leads to the login screen.
        assertEquals(LoginActivity.class, classOf(shadowOf(both.contentIntent).getSavedIntent()));
        // The one-off reminder is gone, the daily one rings again tomorrow.
        ReminderStore store = new ReminderStore(context);
        assertNull(store.findById(once.getId()));
        // The daily reminder's stored time moves one day ahead in its UTC form, and its alarm is
        // armed for the same minute tomorrow in local time.
        assertEquals(minute.plusDays(1).toDateTime(DateTimeZone.UTC).getMillis(), store.findById(daily.getId()).getDateUpdated());
        assertEquals(minute.plusDays(1).toDateTime().getMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);

        // From here the user is logged in as a patient with the terms accepted, which is the state
        // the next tap is checked in.
        PortalTestSupport.logIn("ann@example.com", "Secret1!");
        PortalTestSupport.provided(SharedPreferences.class).edit() // the role, as the login screen leaves it
                .putString("SELECTED_USER_TYPE", CareRole.Patient.getTypeName()).apply();
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false); // terms accepted
        // This fires tomorrow's daily alarm at once; with only one reminder due, the title is that
        // reminder's own.
        Notification one = ring();
        assertEquals("Test before lunch", one.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(one.contentIntent).getSavedIntent();
        assertEquals(SummaryActivity.class, classOf(tap));
        ScreenSupport.pairMeter(); // as the user's first login leaves the app
        // The tapped intent opens the summary, which is expected to start the reminders popup.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, tap).setup().get();
        Intent popup = ScreenSupport.awaitNextActivity(summary, 100);
        while (popup != null && classOf(popup) != ReminderNotificationActivity.class) { // after the notification permission request
            popup = ScreenSupport.awaitNextActivity(summary, 100);
        }
        assertEquals(ReminderNotificationActivity.class, classOf(popup));
    }

    @Test
    public void smartReminderAsksToSyncTheMeter() throws Exception {
        ScreenSupport.pairMeter();
        new SmartReminderScheduler(context).scheduleSmartReminders();

        // The smart reminder rings on the same "reminders" channel as user reminders, under the
        // default sync title.
        Notification sync = ring();
        assertEquals(context.getString(R.string.notification_default_sync_title),
                sync.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("reminders", NotificationCompat.getChannelId(sync));
    }

    @Test
    public void remindersAreArmedAgainAfterARestart() throws Exception {
        ScreenSupport.pairMeter();
        new SmartReminderScheduler(context).scheduleSmartReminders();
        // These are the smart reminders' alarms. The expected list below takes the first two, and
        // the final count is three, so exactly two are armed here.
        List<ShadowAlarmManager.ScheduledAlarm> before = alarms.getScheduledAlarms();
        LocalDateTime yesterday = LocalDateTime.now().minusDays(1).withTime(8, 0, 0, 0);
        // The breakfast reminder is stored but not armed, because no ChooseReminder work is
        // queued; only the boot handling can arm it.
        store("Test before breakfast", yesterday, 2);
        // The restart loses every alarm.
        AlarmManager manager = context.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : before) {
            manager.cancel(alarm.operation);
        }

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the boot broadcast, whose receiver queues the work that run handles
        // next.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(Intent.ACTION_BOOT_COMPLETED), SchedulerWork.run());

        LocalDateTime nextBreakfast = yesterday.plusDays(1);
        // Yesterday's 08:00 plus a day is today's 08:00; if that has passed, say at 10:00, the
        // next ring is tomorrow at 08:00.
        if (!nextBreakfast.isAfter(LocalDateTime.now())) {
            nextBreakfast = nextBreakfast.plusDays(1);
        }
        List<Long> expected = new ArrayList<>(List.of(before.get(0).triggerAtTime, before.get(1).triggerAtTime,
                nextBreakfast.toDateTime().getMillis()));
        Collections.sort(expected);
        List<Long> armed = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            armed.add(alarm.triggerAtTime);
        }
        Collections.sort(armed);
        // Two smart reminders plus the breakfast reminder, and nothing else.
        assertEquals(3, armed.size());
        for (int i = 0; i < 3; i++) { // the smart reminders' times are stored a few ms after they are set
            assertEquals(expected.get(i), armed.get(i), 100);
        }
    }

    @Test
    public void remindersRingAtTheirTimeWestOfUtc() {
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        // Joda keeps its own default zone, so both defaults are changed, and the finally block
        // restores both so later tests run in the usual zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"));
        try {
            LocalDateTime soon = LocalDateTime.now().plusMinutes(2).withSecondOfMinute(0).withMillisOfSecond(0);
            store("Take insulin", soon, 1);
            SchedulerService.enqueue(context, new Intent("com.fenvevik.reveal.ChooseReminder"));
            SchedulerWork.run();
            // West of UTC, the stored UTC form lies hours after the real local time, yet the alarm
            // must still match the local minute.
            assertEquals(soon.toDateTime().getMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);

            // A daily reminder an hour from now rings today, not tomorrow, after a restart.
            LocalDateTime inAnHour = soon.plusHours(1);
            // Stored with yesterday's date, so rearming must carry it forward to today rather than
            // to tomorrow.
            store("Test before lunch", inAnHour.minusDays(1), 2);
            // Fires the one-off alarm so that it no longer comes first when the next alarm is
            // peeked.
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            // The boot action is queued directly rather than broadcast.
            SchedulerService.enqueue(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
            SchedulerWork.run();
            assertEquals(inAnHour.toDateTime().getMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);
        } finally {
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
    }
}

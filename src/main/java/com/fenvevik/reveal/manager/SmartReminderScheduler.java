/*
 * Schedules and cancels the daily and weekly reminder broadcasts to
 * SchedulerReminderBroadcastReceiver through AlarmManager, with request codes 1001 and 1002
 * telling them apart. scheduleSmartReminders cancels both, then sets one alarm a day plus two
 * hours ahead and one seven days plus two hours ahead, saving each time to its LongPreference. The
 * AlarmManager lives in a static field set by the constructor and also used by the static
 * canScheduleExactAlarms, so an instance must exist first.
 */
package com.fenvevik.reveal.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import logging.Logger;

import preferences.BooleanPreference;
import preferences.LongPreference;

import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.SchedulerReminderBroadcastReceiver;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class SmartReminderScheduler {

    /**
     * Shared by all instances; each constructor overwrites it.
     */
    private static AlarmManager alarmManager;

    private Context context;

    @Inject
    ReadingStore reminderRepository;
    @Inject
    LongPreference dailyReminder;
    @Inject
    LongPreference weeklyReminder;

    @Inject
    BooleanPreference smartReminderSettings;

    public SmartReminderScheduler(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ((OneTouchRevealApplication) this.context.getApplicationContext()).getStartupComponent().inject(this);
    }

    /**
     * FLAG_NO_CREATE returns an existing PendingIntent or null. Intent matching ignores extras, so
     * this bare intent with the same action, receiver and request code finds the one scheduleAlarm
     * created.
     */
    private static PendingIntent buildReminderPendingIntent(Context context, int requestCode) {
        Intent my_intent = new Intent(context, SchedulerReminderBroadcastReceiver.class);
        my_intent.setAction("com.fenvevik.reveal.AlarmManager");
        return PendingIntent.getBroadcast(context, requestCode, my_intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A null PendingIntent means nothing is registered to cancel; otherwise both the alarm and the
     * PendingIntent are cancelled.
     */
    private void cancelAlarm(PendingIntent pendingIntent) {
        if (pendingIntent != null) {
            Logger.debug("Alarm is not cancelled");
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        } else {
            Logger.debug("Alarm is cancelled");
        }
    }

    /**
     * Uses a Joda DateTime in the default zone, so a call at 09:15 yields 11:15 the next day.
     */
    private long getTomorrowTriggerMillis() {
        DateTime dt = new DateTime(System.currentTimeMillis());
        dt = dt.plusDays(1);
        dt = dt.plusHours(2);
        return dt.getMillis();
    }

    private long getNextWeekTriggerMillis() {
        DateTime dt = new DateTime(System.currentTimeMillis());
        dt = dt.plusDays(7);
        dt = dt.plusHours(2);
        return dt.getMillis();
    }

    public static boolean areNotificationsEnabled(Context context) {
       return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Below Android S exact alarms need no permission, so true is returned.
     */
    public static boolean canScheduleExactAlarms() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return alarmManager.canScheduleExactAlarms();
        } else {
            return true;
        }
    }

    /**
     * The stored times are deleted together with their alarms.
     */
    public void cancelAllReminders() {
        //cancel alrm daily
        cancelAlarm(SmartReminderScheduler.buildReminderPendingIntent(context, 1001));
        dailyReminder.delete();
        //cancel alarm weekly
        cancelAlarm(SmartReminderScheduler.buildReminderPendingIntent(context, 1002));
        weeklyReminder.delete();
    }

    public void scheduleAlarm(int requestCode, long triggerTime) {
        Logger.info("controlAlarmManager : Time %s", triggerTime);
        Intent my_intent = new Intent(context, SchedulerReminderBroadcastReceiver.class);
        my_intent.putExtra("flag_sync_reminder", true);
        my_intent.putExtra("reminder_id", (int) triggerTime);
        my_intent.setAction("com.fenvevik.reveal.AlarmManager");
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code, so
        // the new extras take effect.
        PendingIntent pending = PendingIntent.getBroadcast(context, requestCode, my_intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // On S and later, without exact-alarm permission, nothing is scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pending);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pending);
        }
    }

    /**
     * Sets a daily and a weekly (7 days) reminder, each two hours past the current time of day
     */
    public void scheduleSmartReminders() {
        Logger.debug("setSmartBGReminder");

        // Nothing is cancelled or scheduled when the setting is off or no device is stored.
        if (smartReminderSettings.get()) {

            // Alarm is running only when at least 1 device was paired
            if (!reminderRepository.getAllDevices().isEmpty()) {

                // Clears the old alarms and stored times before setting new ones.
                this.cancelAllReminders();

                //control alarm Manager for daily
                this.scheduleAlarm(1001, this.getTomorrowTriggerMillis());
                dailyReminder.set(this.getTomorrowTriggerMillis());

                //control alarm Manager for weekly
                this.scheduleAlarm(1002, this.getNextWeekTriggerMillis());
                weeklyReminder.set(this.getNextWeekTriggerMillis());
            }
        }
    }
}

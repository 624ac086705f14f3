/*
 * Handles reminder work items queued through enqueue. onHandleWork dispatches on the intent
 * action. When an alarm fires, it notifies about every reminder in that minute, advances them, and
 * arms the next alarm. Time, zone, boot and package-replaced events recompute all repeating
 * reminders before arming the next alarm. Only one alarm is armed at a time, because each
 * scheduleAlarm call replaces the previous one. The context and reminder store are set at the
 * start of each work item, and the helpers depend on them.
 */
package com.fenvevik.reveal.services;

import app.clinicdata.ReminderStore;
import app.content.NotificationChannelType;
import logging.Logger;
import preferences.StringPreference;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ReminderNotificationActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.activities.login.LoginActivity;
import com.fenvevik.reveal.application.ActivityLifecycleTracker;
import com.fenvevik.reveal.application.ForegroundTracker;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.entities.UtcCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class SchedulerService extends JobIntentService {

    @Inject
    AuthenticationService authService;
    @Inject
    public StringPreference userType;
    @Inject
    ReadingStore pendingSync;

    /**
     * Recreated in each onHandleWork call; the helpers must only run after that.
     */
    private ReminderStore reminderRepository;
    private Context context;

    /**
     * Arms a single exact wake-up alarm at the reminder's stored time, with seconds and
     * milliseconds zeroed. On Android 12 and later, nothing is armed if exact alarms are not
     * allowed.
     */
    private void scheduleAlarm(UserReminder reminder) {
        Logger.debug("controlAlarmManager");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, SchedulerReminderBroadcastReceiver.class);
        i.putExtra("reminder_id", reminder.getId());
        i.setAction("com.fenvevik.reveal.AlarmManager");

        // The request code is the constant AlarmManager.RTC_WAKEUP and the action and component
        // are fixed. The PendingIntent therefore matches any earlier one, and FLAG_CANCEL_CURRENT
        // replaces it, which means scheduling always replaces the previous alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
            context,
            AlarmManager.RTC_WAKEUP,
            i,
            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // The stored time is treated as UTC and turned into a local calendar before the alarm time
        // is taken.
        Calendar calendar = new UtcCalendar(reminder.getDateUpdated()).toLocalCalendar();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Does nothing while the app is in the foreground. reminderId serves as both the PendingIntent
     * request code and the notification id.
     */
    private void showDefaultSyncNotification(int reminderId) {
        if (!ActivityLifecycleTracker.isInForeground()) {
            String title = getString(R.string.notification_default_sync_title);
            new Notification.InboxStyle();
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            Intent intent;
            // Opens login when there is no active session and either the logged-in flag is set
            // with no stored credentials, or the app is not marked as in the background. For
            // example, with no session and isBackground false, login opens; otherwise the summary
            // screen opens.
            if (
                (!authService.isSessionActive() && authService.isLoggedInFlagSet() && !authService.hasCredentials()) ||
                (!ForegroundTracker.isBackground && !authService.isSessionActive())
            ) {
                intent = new Intent(this, LoginActivity.class);
            } else {
                intent = new Intent(this, SummaryActivity.class);
            }
            intent.putExtra("EXTRA_USER_TYPE", userType.get());
            intent.putExtra("flag_is_from_default_sync_reminder", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(this, reminderId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Notification notification = new NotificationCompat.Builder(this, NotificationChannelType.REMINDERS.getId())
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentText("")
                .setContentIntent(contentIntent)
                .build();
            // Assignment replaces any flags the builder set, leaving only auto-cancel, so tapping
            // dismisses the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(reminderId, notification);
        }
    }

    /**
     * Every work item uses job id 1000, which JobIntentService requires to stay the same for a
     * given service class.
     */
    public static void enqueue(Context context, Intent work) {
        JobIntentService.enqueueWork(context, SchedulerService.class, 1000, work);
    }

    /**
     * An unknown id does nothing, and no reminder is advanced. Otherwise, every reminder falling
     * in the same minute as this one is gathered. In the background, several reminders become one
     * inbox-style notification with a count title; a single reminder gets its own title and body.
     * In the foreground, ReminderNotificationActivity is started instead. Either way, each
     * gathered reminder is then advanced.
     */
    private void showReminderNotification(String reminderId) {
        UserReminder reminder = reminderRepository.findById(reminderId);
        if (reminder != null) {
            List<UserReminder> remindersInMinute = reminderRepository.getRemindersInMinute(reminder.getDateUpdated());
            if (!ActivityLifecycleTracker.isInForeground()) {
                int size = remindersInMinute.size();
                NotificationCompat.InboxStyle expandedNotification = new NotificationCompat.InboxStyle();
                String title = "";
                String text = "";
                if (size > 1) {
                    for (int x = 0; x < size; x++) {
                        // Each line is the title, two spaces, then the body.
                        expandedNotification.addLine(remindersInMinute.get(x).getTitle() + "  " + remindersInMinute.get(x).getBody());
                    }
                } else {
                    title = reminder.getTitle();
                    text = reminder.getBody();
                }
                Logger.info("App Closed: %s", reminderId);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                Intent intent;
                if (
                    (!authService.isSessionActive() && authService.isLoggedInFlagSet() && !authService.hasCredentials()) ||
                    (!ForegroundTracker.isBackground && !authService.isSessionActive())
                ) {
                    intent = new Intent(this, LoginActivity.class);
                } else {
                    intent = new Intent(this, SummaryActivity.class);
                }
                intent.putExtra("EXTRA_USER_TYPE", userType.get());
                // The raw ArrayList cast lets the list go in as a Serializable extra; the store
                // must return an ArrayList, or the cast throws.
                intent.putExtra("reminder_id_notification", (ArrayList) remindersInMinute);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // reminderId must be a numeric string, or Integer.valueOf throws
                // NumberFormatException. The parsed value is also the notification id at the
                // notify call below.
                PendingIntent contentIntent = PendingIntent.getActivity(
                    this,
                    Integer.valueOf(reminderId),
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                );
                Notification notification;
                if (size > 1) {
                    String messageTitle = context.getResources().getString(R.string.notification_content_expanded, Integer.toString(size));
                    notification = new NotificationCompat.Builder(this, NotificationChannelType.REMINDERS.getId())
                        .setContentTitle(messageTitle)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentIntent(contentIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setStyle(expandedNotification)
                        .build();
                } else {
                    notification = new NotificationCompat.Builder(this, NotificationChannelType.REMINDERS.getId())
                        .setContentTitle(title)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentText(text)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(contentIntent)
                        .build();
                }
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                mNotificationManager.notify(Integer.valueOf(reminderId), notification);
            } else {
                Intent intent = ReminderNotificationActivity.createIntent(this, (ArrayList) remindersInMinute);
                startActivity(intent);
            }

            // Advancing runs after the notification is shown, so the next alarm chosen afterwards
            // sees the new times.
            for (UserReminder r : remindersInMinute) {
                advanceReminder(r);
            }
        }
    }

    /**
     * If there is no next reminder, or it has no id, nothing new is armed and any earlier alarm
     * stays in place.
     */
    private void scheduleNextAlarm() {
        Logger.debug("scheduleNextReminder");
        UserReminder nextReminder = reminderRepository.getNextReminder();
        if (nextReminder != null && nextReminder.getId() != null) {
            Logger.debug("Exists a Reminder");
            scheduleAlarm(nextReminder);
        }
    }

    private void rescheduleAllReminders() {
        List<UserReminder> reminderList = reminderRepository.getRepeatingReminders();
        for (UserReminder reminder : reminderList) {
            computeNextTrigger(reminder);
        }
    }

    /**
     * Rebuilds the next trigger from the current time, keeping the reminder's time of day and its
     * day of week, month or year. When that time is not later than now, it moves forward one
     * period. Milliseconds keep the current clock's value until scheduleAlarm zeroes them. For any
     * repeat type without a case here, the reminder is saved with the current time.
     */
    private void computeNextTrigger(UserReminder reminder) {
        Calendar currentDate = new UtcCalendar();
        Calendar calendarValue = Calendar.getInstance();
        Calendar reminderCalender = Calendar.getInstance();
        reminderCalender.setTimeInMillis(reminder.getDateUpdated());

        // repeat type: 2 daily, 3 weekly, 4 monthly, 5 yearly
        switch (reminder.getRepeatType()) {
            case 2:
                calendarValue.set(Calendar.HOUR_OF_DAY, reminderCalender.get(Calendar.HOUR_OF_DAY));
                calendarValue.set(Calendar.MINUTE, reminderCalender.get(Calendar.MINUTE));
                calendarValue.set(Calendar.SECOND, reminderCalender.get(Calendar.SECOND));
                if (calendarValue.getTimeInMillis() <= currentDate.getTimeInMillis()) {
                    // Daily example: with a reminder at 08:30 and a current time of 09:00, today's
                    // 08:30 has passed, so the trigger becomes tomorrow at 08:30.
                    calendarValue.add(Calendar.DATE, 1);
                }
                break;
            case 3:
                int currentDay = calendarValue.get(Calendar.DAY_OF_WEEK);
                // Moves within the current week to the reminder's weekday. For example, on
                // Thursday (5) with a Monday (2) reminder, this adds −3 days; if that time has
                // passed, one week is added below.
                calendarValue.add(Calendar.DATE, reminderCalender.get(Calendar.DAY_OF_WEEK) - currentDay);
                calendarValue.set(Calendar.HOUR_OF_DAY, reminderCalender.get(Calendar.HOUR_OF_DAY));
                calendarValue.set(Calendar.MINUTE, reminderCalender.get(Calendar.MINUTE));
                calendarValue.set(Calendar.SECOND, reminderCalender.get(Calendar.SECOND));
                if (calendarValue.getTimeInMillis() <= currentDate.getTimeInMillis()) {
                    calendarValue.add(Calendar.WEEK_OF_MONTH, 1);
                }
                break;
            case 4:
                calendarValue.set(Calendar.HOUR_OF_DAY, reminderCalender.get(Calendar.HOUR_OF_DAY));
                calendarValue.set(Calendar.MINUTE, reminderCalender.get(Calendar.MINUTE));
                calendarValue.set(Calendar.SECOND, reminderCalender.get(Calendar.SECOND));
                // Clamps the day to the month's length. For example, a reminder on the 31st gives
                // 30 in April; if that has passed, adding a month gives May 30, and the second
                // clamp restores 31.
                setDayClamped(calendarValue, reminderCalender.get(Calendar.DAY_OF_MONTH));
                if (calendarValue.getTimeInMillis() <= currentDate.getTimeInMillis()) {
                    calendarValue.add(Calendar.MONTH, 1);
                    setDayClamped(calendarValue, reminderCalender.get(Calendar.DAY_OF_MONTH));
                }
                break;
            case 5:
                calendarValue.set(Calendar.HOUR_OF_DAY, reminderCalender.get(Calendar.HOUR_OF_DAY));
                calendarValue.set(Calendar.MINUTE, reminderCalender.get(Calendar.MINUTE));
                calendarValue.set(Calendar.SECOND, reminderCalender.get(Calendar.SECOND));
                // The day is set to 1 before the month changes, so a day like 31 cannot overflow
                // into the following month when the month is set. A February 29 reminder then
                // clamps to 28 in non-leap years.
                calendarValue.set(Calendar.DAY_OF_MONTH, 1);
                calendarValue.set(Calendar.MONTH, reminderCalender.get(Calendar.MONTH));
                setDayClamped(calendarValue, reminderCalender.get(Calendar.DAY_OF_MONTH));
                if (calendarValue.getTimeInMillis() <= currentDate.getTimeInMillis()) {
                    calendarValue.add(Calendar.YEAR, 1);
                    setDayClamped(calendarValue, reminderCalender.get(Calendar.DAY_OF_MONTH));
                }
                break;
        }
        reminder.setDateUpdated(calendarValue.getTimeInMillis());
        reminderRepository.updateReminder(reminder);
    }

    // sets the day of month, limited to the last day of the calendar's current month
    private static void setDayClamped(Calendar calendar, int day) {
        // getActualMaximum uses the calendar's current month and year, so those must be set before
        // calling.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Adds one period to the last trigger time and saves it. For monthly reminders, the day is
     * then realigned to the reference date's day, capped at the month's length. For example, with
     * a reference of January 31, the trigger goes to February 28, then March 28 realigned to March
     * 31. Other repeat types are not realigned.
     */
    private void advanceReminder(UserReminder reminder) {
        // repeat type 1 is a one-time reminder, deleted once shown
        if (reminder.getRepeatType() != 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminder.getDateUpdated());

            switch (reminder.getRepeatType()) {
                case 2:
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    break;
                case 3:
                    calendar.add(Calendar.WEEK_OF_MONTH, 1);
                    break;
                case 4:
                    calendar.add(Calendar.MONTH, 1);
                    break;
                case 5:
                    calendar.add(Calendar.YEAR, 1);
                    break;
            }
            Calendar referenceDate = Calendar.getInstance();
            referenceDate.setTimeInMillis(reminder.getDateRef());
            if (reminder.getRepeatType() == 4) {
                if (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) < referenceDate.get(Calendar.DAY_OF_MONTH)) {
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                } else {
                    calendar.set(Calendar.DAY_OF_MONTH, referenceDate.get(Calendar.DAY_OF_MONTH));
                }
            }

            reminder.setDateUpdated(calendar.getTimeInMillis());
            reminderRepository.updateReminder(reminder);
        } else {
            reminderRepository.deleteById(reminder.getId());
        }
    }

    @Override
    public void onCreate() {
        // Injection happens here, before any onHandleWork call uses authService, userType or
        // pendingSync.
        super.onCreate();
        ((OneTouchRevealApplication) getApplication()).getStartupComponent().inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        context = getApplicationContext();
        reminderRepository = new ReminderStore(context);
        Logger.info("STARTING SERVICE?");
        if (intent != null) {
            Logger.debug("Exists an intent");
            final String action = intent.getAction();

            Logger.debug("Action - %s", action);
            // The switch on a String throws on a null action, so every queued intent must carry an
            // action. Unknown actions are ignored.
            switch (action) {
                // Showing the notification advances the reminders before the next alarm is chosen.
                case "com.fenvevik.reveal.AlarmManager":
                    showReminderNotification(intent.getStringExtra("reminder_id"));
                    scheduleNextAlarm();
                    break;
                case Intent.ACTION_TIME_CHANGED:
                case Intent.ACTION_TIMEZONE_CHANGED:
                case Intent.ACTION_TIME_TICK:
                case Intent.ACTION_BOOT_COMPLETED:
                case Intent.ACTION_MY_PACKAGE_REPLACED:
                    Logger.debug("TIME CHANGED: %s", action);
                    // Rebuilds every repeating reminder's next time from the new clock, and only
                    // then arms the earliest one.
                    rescheduleAllReminders();
                    scheduleNextAlarm();
                    break;
                case "com.fenvevik.reveal.ChooseReminder":
                    scheduleNextAlarm();
                    break;
                case "com.fenvevik.reveal.DefaultSync":
                    // The sync notification is shown only when the store returns a non-empty
                    // device list. Its id comes from the int extra, defaulting to 0.
                    if (pendingSync.getAllDevices() != null && pendingSync.getAllDevices().size() > 0) {
                        showDefaultSyncNotification(intent.getIntExtra("reminder_id", 0));
                    }
                    break;
            }
        }
    }
}

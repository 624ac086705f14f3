/*
 * Keeps one pending alarm for the next reminder and handles it when it fires. The alarm's
 * broadcast comes back through SchedulerReminderBroadcastReceiver as action
 * "com.fenvevik.reveal.AlarmManager". notification then shows every reminder returned for the
 * fired reminder's time and advances the repeating ones with updateFrequencyReminder, and
 * scheduleNextReminder arms the alarm for whatever the DAO reports next. After boot, time or time
 * zone changes and package replacement, scheduleReminderPass first moves each listed reminder to
 * its next occurrence after now with setFrequencyReminder. onHandleIntent sets mContext and
 * mReminderDAO before any helper runs, and every helper depends on them.
 */
package com.fenvevik.reveal.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.LoginActivity;
import com.fenvevik.reveal.activity.SummaryActivity;
import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.dao.DeviceDao;
import com.fenvevik.reveal.dao.UserReminderDAO;
import com.fenvevik.reveal.dialog.ListNotificationDialog;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.UserReminder;
import com.fenvevik.reveal.infrastructure.LifecycleHandler;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.receiver.SchedulerReminderBroadcastReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Service to schedule the reminder alarms, here we receive the alarms, show the reminder notifications and set the alarm next time.
 */
public class SchedulerService extends IntentService {

    private static final String TAG  = "SchedulerService";
    private UserReminderDAO mReminderDAO;
    private Context mContext;

    public SchedulerService(){
        super("SchedulerService");
        RLog.i(TAG, "Start scheduler");
    }

    @Override
    protected void onHandleIntent(Intent intent){
        mContext = getApplicationContext();
        mReminderDAO = new UserReminderDAO(mContext);
        RLog.d(TAG, "STARTING SERVICE?");

        if(intent!=null) {
            RLog.i(TAG,"Exists an intent");
            String action = intent.getAction();
            RLog.i(TAG,"Action - " + action);
            switch(action){
                // The fired reminders are advanced inside notification before scheduleNextReminder
                // looks for the next one.
                case "com.fenvevik.reveal.AlarmManager":
                    String idReminder = intent.getStringExtra("reminder_id");
                    notification(idReminder);
                    scheduleNextReminder();
                    break;
                // Only re-arms the alarm; nothing is shown.
                case "com.fenvevik.reveal.ChooseReminder":
                    scheduleNextReminder();
                    break;
                case "android.intent.action.BOOT_COMPLETED":
                case "android.intent.action.TIME_SET":
                case "android.intent.action.TIME_TICK":
                case "android.intent.action.TIMEZONE_CHANGED":
                case "android.intent.action.MY_PACKAGE_REPLACED":
                    // Intent.ACTION_TIME_CHANGED is "android.intent.action.TIME_SET", so device
                    // times are updated only for TIME_SET and TIMEZONE_CHANGED, not for boot, tick
                    // or package replacement.
                    if (action.equals(Intent.ACTION_TIME_CHANGED)
                            || action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                        DeviceDao deviceDao = new DeviceDao(mContext);
                        deviceDao.updateWhenTimeChange();
                    }
                    RLog.i(TAG, "TIME CHANGED" + action);
                    // The pass rewrites stored times first, so the next alarm is chosen from the
                    // updated values.
                    scheduleReminderPass();
                    scheduleNextReminder();
                // The case above falls through into default, which only breaks.
                default:
                    break;
            }

        }


    }

    /**
     * Method to schedule all missing reminders. This can occur for example after a reboot
     * or when the time or time zone changes.
     */
    private void scheduleReminderPass(){
        List<UserReminder> reminders = mReminderDAO.getReminderListToScheduler();
        // Each listed reminder gets its next occurrence after now and is saved; an empty list
        // changes nothing.
        for(UserReminder uReminder : reminders) {
            setFrequencyReminder(uReminder);
        }
    }

    /**
     * Method to schedule the next reminder.
     */
    private void scheduleNextReminder(){
        RLog.i(TAG,"scheduleNextReminder");
        UserReminder reminder = mReminderDAO.getNextReminderNotification();
        // With no reminder, or one without an id, no alarm is set.
        if(reminder!=null && reminder.getId()!=null){
            RLog.i(TAG, "Exists a Reminder");
            controlAlarmManager(reminder);
        }
    }

    // Sets an alarm that fires at the reminder time (seconds dropped)
    private void controlAlarmManager(UserReminder reminder){
        RLog.i(TAG,"controlAlarmManager");
        AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext,SchedulerReminderBroadcastReceiver.class);
        intent.putExtra("reminder_id", reminder.getId());
        intent.setAction("com.fenvevik.reveal.AlarmManager");
        // Extras are not part of PendingIntent matching, so request code 0 with
        // FLAG_CANCEL_CURRENT cancels the pending intent of any earlier reminder, and the alarm
        // below replaces it: only one alarm is pending at a time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,0,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        UtcCalendar cal = new UtcCalendar(reminder.getDateUpdated());
        Calendar sysCal = cal.getGMT();
        // For example a stored time of 08:30:45.120 fires at 08:30:00.000.
        sysCal.set(Calendar.SECOND,0);
        sysCal.set(Calendar.MILLISECOND,0);

        // From API 23 the alarm fires at the exact time even in idle mode; below that, set is
        // used, which from API 19 may be delivered late in a batch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, sysCal.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, sysCal.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Notification method that allow to show the reminder screen where they can select the correct screen.
     * @param id id for reminder to get the title and body.
     */
    private void notification(String id){
           UserReminder reminder = mReminderDAO.getReminderById(id);
           if(reminder!=null){
               // This list, not only the fired reminder, is shown and then advanced below.
               List<UserReminder> reminders = mReminderDAO.getReminderListByTimestampRange(reminder.getDateUpdated());
               // In the background a system notification is posted; in the foreground the list
               // opens in ListNotificationDialog instead.
               if(!LifecycleHandler.isApplicationInForeground()) {
                  String title="",body="";
                  int totalReminders = reminders.size();
                  Notification.InboxStyle inboxStyle = new Notification.InboxStyle();
                  // With more than one reminder each becomes an inbox line "title  body" and the
                  // title is set later to the count string; with one or none, the fired reminder's
                  // own title and body are used.
                  if(totalReminders>1){
                     for (int i = 0; i < totalReminders; i++) {
                         inboxStyle.addLine(reminders.get(i).getTitle() + "  " + reminders.get(i).getBody());
                     }
                  }else{
                      title = reminder.getTitle();
                      body = reminder.getBody();
                  }

                   Notification notification = null;
                   RLog.d(TAG, "App Closed: " + id);
                   NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                   Intent notificationIntent;
                   // Tapping leads to LoginActivity when no password is stored, otherwise to
                   // SummaryActivity; both get the reminder id.
                   if (!Credentials.getInstance(mContext).hasPassword())
                       notificationIntent = new Intent(this, LoginActivity.class);
                   else
                       notificationIntent = new Intent(this, SummaryActivity.class);
                   notificationIntent.putExtra("reminder_id_notification", id);
                   notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                           | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                   // In this branch the id must be a numeric string, as it is parsed here and
                   // below; using it as request code keeps each reminder's PendingIntent separate,
                   // and FLAG_ONE_SHOT lets it be used once.
                   PendingIntent pIntent = PendingIntent.getActivity(this, Integer.valueOf(id), notificationIntent, PendingIntent.FLAG_ONE_SHOT);

                   if(totalReminders>1){
                       title = mContext.getResources().getString(R.string.title_multiple_notification,totalReminders);
                       notification = new Notification.Builder(this).setContentTitle(title)
                               .setSmallIcon(R.drawable.ic_launcher)
                               .setContentIntent(pIntent)
                               .setStyle(inboxStyle).build();
                   }else{
                       notification = new Notification.Builder(this).setContentTitle(title).setContentText(body)
                               .setSmallIcon(R.drawable.ic_launcher)
                               .setContentIntent(pIntent).build();
                   }

                   // These assignments replace whatever flags and defaults the builder set: the
                   // notification clears on tap and uses the default sound, vibration and lights.
                   notification.flags = Notification.FLAG_AUTO_CANCEL;
                   notification.defaults = Notification.DEFAULT_ALL;
                   // Same id as the reminder, so a later notification for the same reminder
                   // replaces the earlier one.
                   notificationManager.notify(Integer.valueOf(id), notification);
               }  else {
                   Intent intent = new Intent(this, ListNotificationDialog.class);
                   // The raw cast requires the DAO to return an ArrayList, or it throws
                   // ClassCastException.
                   intent.putParcelableArrayListExtra("reminder_reminders", (ArrayList)reminders);
                   intent.putExtra("reminder_id_notification", id);
                   // A service has no activity task, so NEW_TASK is needed to start an activity
                   // from it.
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   startActivity(intent);
               }

             // Runs after either branch has shown the list; one-time reminders are skipped in
             // updateFrequencyReminder.
             for(UserReminder uReminder: reminders){
                 updateFrequencyReminder(uReminder);
             }
           }
        }

    /**
     * Update the datetime reminder considering device calendar.
     * @param reminder UserReminder reference to update.
     */
    private void setFrequencyReminder(UserReminder reminder){
        Calendar systemCalendar = new UtcCalendar();
        // Both calendars use the default time zone, and resultCalendar starts at the current time;
        // each case keeps a date around today, copies the reminder's time of day and moves forward
        // one interval if that is not later than now.
        Calendar resultCalendar = Calendar.getInstance();
        Calendar reminderCalendar = Calendar.getInstance();
        reminderCalendar.setTimeInMillis(reminder.getDateUpdated());

        // repeat types: 2 daily, 3 weekly, 4 monthly, 5 yearly
        switch(reminder.getRepeatType()){
            // Daily: at 10:00 with a 09:15 reminder, today 09:15 is not later, so the result is
            // tomorrow 09:15.
            case 2:
                resultCalendar.set(Calendar.HOUR_OF_DAY,reminderCalendar.get(Calendar.HOUR_OF_DAY));
                resultCalendar.set(Calendar.MINUTE, reminderCalendar.get(Calendar.MINUTE));
                resultCalendar.set(Calendar.SECOND, reminderCalendar.get(Calendar.SECOND));

                if(resultCalendar.getTimeInMillis()<=systemCalendar.getTimeInMillis()){
                    resultCalendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                break;
            case 3:
                int systemDay = resultCalendar.get(Calendar.DAY_OF_WEEK);
                int reminderDay = reminderCalendar.get(Calendar.DAY_OF_WEEK);
                // Negative when the reminder weekday is earlier in the week: Thursday (5) and
                // Monday (2) give -3, this week's Monday, pushed one week ahead if already past.
                int difference = reminderDay- systemDay;
                resultCalendar.add(Calendar.DAY_OF_MONTH,difference);
                resultCalendar.set(Calendar.HOUR_OF_DAY,reminderCalendar.get(Calendar.HOUR_OF_DAY));
                resultCalendar.set(Calendar.MINUTE, reminderCalendar.get(Calendar.MINUTE));
                resultCalendar.set(Calendar.SECOND, reminderCalendar.get(Calendar.SECOND));
                if(resultCalendar.getTimeInMillis()<=systemCalendar.getTimeInMillis()){
                    resultCalendar.add(Calendar.WEEK_OF_MONTH, 1);
                }
                break;
            case 4:
                resultCalendar.set(Calendar.HOUR_OF_DAY,reminderCalendar.get(Calendar.HOUR_OF_DAY));
                resultCalendar.set(Calendar.MINUTE, reminderCalendar.get(Calendar.MINUTE));
                resultCalendar.set(Calendar.SECOND, reminderCalendar.get(Calendar.SECOND));
                // Monthly: a reminder on the 31st checked in April gives April 30; if that is
                // past, adding a month gives May 30 and the second clamp restores May 31.
                setDayClamped(resultCalendar, reminderCalendar.get(Calendar.DAY_OF_MONTH));
                if(resultCalendar.getTimeInMillis()<=systemCalendar.getTimeInMillis()){
                    resultCalendar.add(Calendar.MONTH, 1);
                    setDayClamped(resultCalendar, reminderCalendar.get(Calendar.DAY_OF_MONTH));
                }
                break;
            case 5:
                resultCalendar.set(Calendar.HOUR_OF_DAY,reminderCalendar.get(Calendar.HOUR_OF_DAY));
                resultCalendar.set(Calendar.MINUTE, reminderCalendar.get(Calendar.MINUTE));
                resultCalendar.set(Calendar.SECOND, reminderCalendar.get(Calendar.SECOND));
                // Day 1 is set first so changing the month cannot roll over: on January 31,
                // setting February would otherwise overflow into March.
                resultCalendar.set(Calendar.DAY_OF_MONTH,1);
                resultCalendar.set(Calendar.MONTH,reminderCalendar.get(Calendar.MONTH));
                setDayClamped(resultCalendar, reminderCalendar.get(Calendar.DAY_OF_MONTH));
                if(resultCalendar.getTimeInMillis()<=systemCalendar.getTimeInMillis()){
                    // A February 29 reminder moved into a non-leap year lands on February 28, and
                    // the clamp keeps it there.
                    resultCalendar.add(Calendar.YEAR, 1);
                    setDayClamped(resultCalendar, reminderCalendar.get(Calendar.DAY_OF_MONTH));
                }
                break;
        }

        // A repeat type outside 2 to 5 leaves the result at the current instant, which is stored.
        reminder.setDateUpdated(resultCalendar.getTimeInMillis());
        mReminderDAO.update(reminder);
    }

    /**
     * This method advances a repeating reminder by its repeat interval.
     * @param reminder User Reminder to update.
     */
    private void updateFrequencyReminder(UserReminder reminder){

        // repeat type 1 is a one-time reminder
        if(reminder.getRepeatType() != 1) {
            Calendar cal = Calendar.getInstance();
            // Adds one interval to the stored time, in the default time zone; WEEK_OF_MONTH adds 7
            // days.
            cal.setTimeInMillis(reminder.getDateUpdated());
            switch(reminder.getRepeatType()){
                case 2:
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    break;
                case 3:
                    cal.add(Calendar.WEEK_OF_MONTH, 1);
                    break;
                case 4:
                    cal.add(Calendar.MONTH, 1);
                    break;
                case 5:
                    cal.add(Calendar.YEAR, 1);
                    break;
            }
            Calendar calRef = Calendar.getInstance();
            calRef.setTimeInMillis(reminder.getDateRef());
            // Monthly reminders take their day from getDateRef, so a day shortened by a short
            // month comes back: January 31 becomes February 28, then March 31 rather than March
            // 28.
            if(reminder.getRepeatType()== 4 ){
                if(cal.getActualMaximum(Calendar.DAY_OF_MONTH) < calRef.get(Calendar.DAY_OF_MONTH)) {
                    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                else{
                    cal.set(Calendar.DAY_OF_MONTH,calRef.get(Calendar.DAY_OF_MONTH));
                }
            }

            // A repeat type outside 1 to 5 is saved unchanged.
            reminder.setDateUpdated(cal.getTimeInMillis());
            mReminderDAO.update(reminder);
        }
    }

    // Sets the day of month, limited to the last day of the calendar's current month.
    private static void setDayClamped(Calendar calendar, int day){
        // Uses the month and year already set, so call it after changing them: day 31 in a 30-day
        // month gives 30.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

}

/*
 * Receives reminder-related broadcasts, injects its two reminder-time preferences from the
 * application's startup component, and forwards work to SchedulerService. On boot, it also
 * reschedules the two stored reminder times through SmartReminderScheduler. Every broadcast is
 * then passed on as a SchedulerService work item; sync reminders are mapped to the DefaultSync
 * action.
 */
package com.fenvevik.reveal.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;
import preferences.LongPreference;

import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.manager.SmartReminderScheduler;

import javax.inject.Inject;

public class SchedulerReminderBroadcastReceiver extends BroadcastReceiver {

    @Inject
    LongPreference firstReminderTime;
    @Inject
    LongPreference secondReminderTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("Broadcast active!");

        ((OneTouchRevealApplication) context.getApplicationContext()).getStartupComponent().inject(this);

        // A stored time of 0 is treated as unset, so only reminders with a nonzero time are
        // scheduled. They use ids 1001 and 1002.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Logger.info("StartUpBootReceiver BOOT_COMPLETED");
            SmartReminderScheduler alarmManager = new SmartReminderScheduler(context);
            if (firstReminderTime.get() != 0) alarmManager.scheduleAlarm(1001, firstReminderTime.get());
            if (secondReminderTime.get() != 0) alarmManager.scheduleAlarm(1002, secondReminderTime.get());
        }

        Intent toService = new Intent();
        // The reminder_id extra keeps its type: an int for sync reminders and a String otherwise.
        // SchedulerService reads it as an int for DefaultSync and as a String for the alarm
        // action.
        if (intent.hasExtra("flag_sync_reminder")) {
            toService.setAction("com.fenvevik.reveal.DefaultSync");
            toService.putExtra("reminder_id", intent.getIntExtra("reminder_id", 0));
        } else {
            toService.setAction(intent.getAction());
            toService.putExtra("reminder_id", intent.getStringExtra("reminder_id"));
        }

        SchedulerService.enqueue(context, toService);
    }
}

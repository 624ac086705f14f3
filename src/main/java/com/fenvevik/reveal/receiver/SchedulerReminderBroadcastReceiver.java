/*
 * Relays a broadcast to SchedulerService, copying its action and the "reminder_id" string extra
 * into a new explicit service intent; SchedulerService then chooses what to do from that action.
 * An absent extra is copied as null. The alarms set in SchedulerService.controlAlarmManager target
 * this receiver.
 */
package com.fenvevik.reveal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.service.SchedulerService;

/**
 * This Broadcast Receiver forwards the received action and reminder id to the SchedulerService.
 */
public class SchedulerReminderBroadcastReceiver extends BroadcastReceiver{
    private static final String TAG = "SchedulerReminderBroadcastReceiver";


    public SchedulerReminderBroadcastReceiver(){
    }

    @Override
    public void onReceive(Context context,Intent intent){
        RLog.i(TAG, "Broadcast active!");
        String action = intent.getAction();

        String idReminder = intent.getStringExtra("reminder_id");
        Intent intentSchedulerService = new Intent(context,SchedulerService.class);
        intentSchedulerService.setAction(action);
        intentSchedulerService.putExtra("reminder_id",idReminder);
        context.startService(intentSchedulerService);

    }
}

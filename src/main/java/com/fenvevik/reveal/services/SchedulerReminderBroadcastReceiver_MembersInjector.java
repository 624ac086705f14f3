/*
 * Sets the two reminder-time preferences on a SchedulerReminderBroadcastReceiver by writing its
 * fields directly, so those fields cannot be private.
 */
package com.fenvevik.reveal.services;

import preferences.LongPreference;


public final class SchedulerReminderBroadcastReceiver_MembersInjector {
  public static void injectFirstReminderTime(SchedulerReminderBroadcastReceiver instance,
      LongPreference firstReminderTime) {
    instance.firstReminderTime = firstReminderTime;
  }

  public static void injectSecondReminderTime(SchedulerReminderBroadcastReceiver instance,
      LongPreference secondReminderTime) {
    instance.secondReminderTime = secondReminderTime;
  }
}

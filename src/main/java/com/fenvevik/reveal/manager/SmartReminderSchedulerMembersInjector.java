/*
 * Static setters that put each injected preference and the reading store into a
 * SmartReminderScheduler's package-visible fields. scheduleSmartReminders reads all four, so each
 * must be set before it runs.
 */
package com.fenvevik.reveal.manager;

import com.fenvevik.reveal.services.ReadingStore;

import preferences.BooleanPreference;
import preferences.LongPreference;

public final class SmartReminderSchedulerMembersInjector {
    public static void injectDailyReminder(SmartReminderScheduler instance,
            LongPreference dailyReminder) {
        instance.dailyReminder = dailyReminder;
    }

    public static void injectWeeklyReminder(SmartReminderScheduler instance,
            LongPreference weeklyReminder) {
        instance.weeklyReminder = weeklyReminder;
    }

    public static void injectSmartReminderSettings(SmartReminderScheduler instance,
            BooleanPreference smartReminderSettings) {
        instance.smartReminderSettings = smartReminderSettings;
    }

    public static void injectReminderRepository(SmartReminderScheduler instance,
            ReadingStore reminderRepository) {
        instance.reminderRepository = reminderRepository;
    }
}

/*
 * Dagger members injector for RemindersActivity. injectMembers asks the provider for a
 * BooleanPreference on every call and assigns it through the public static setter, which works
 * without an injector instance.
 */
package com.fenvevik.reveal.activities;

import preferences.BooleanPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindersActivityMembersInjector implements MembersInjector<RemindersActivity> {
  private final Provider<BooleanPreference> reminderPreferencesProvider;

  public RemindersActivityMembersInjector(
      Provider<BooleanPreference> reminderPreferencesProvider) {
    this.reminderPreferencesProvider = reminderPreferencesProvider;
  }

  @Override
  public void injectMembers(RemindersActivity instance) {
    injectReminderPreferences(instance, reminderPreferencesProvider.get());
  }

  public static void injectReminderPreferences(RemindersActivity instance,
      BooleanPreference reminderPreferences) {
    // The preference ends up in the activity's reminderSettings field.
    instance.reminderSettings = reminderPreferences;
  }
}

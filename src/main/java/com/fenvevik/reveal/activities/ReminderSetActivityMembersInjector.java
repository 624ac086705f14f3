/*
 * Dagger members injector for ReminderSetActivity. Each injectMembers call takes a
 * DateFormatHelper from the provider and stores it through the static setter, which can also be
 * used directly.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.DateFormatHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderSetActivityMembersInjector implements MembersInjector<ReminderSetActivity> {
  private final Provider<DateFormatHelper> reminderServiceProvider;

  public ReminderSetActivityMembersInjector(Provider<DateFormatHelper> reminderServiceProvider) {
    this.reminderServiceProvider = reminderServiceProvider;
  }

  @Override
  public void injectMembers(ReminderSetActivity instance) {
    injectReminderService(instance, reminderServiceProvider.get());
  }

  public static void injectReminderService(ReminderSetActivity instance,
      DateFormatHelper reminderService) {
    // The helper is stored in the activity's field named settings.
    instance.settings = reminderService;
  }
}

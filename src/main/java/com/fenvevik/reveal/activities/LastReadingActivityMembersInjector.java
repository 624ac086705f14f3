package com.fenvevik.reveal.activities;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.MeterSyncManager;

import dagger.MembersInjector;

/**
 * Dagger members injector for LastReadingActivity. Each method assigns one field directly.
 */
public final class LastReadingActivityMembersInjector implements MembersInjector<LastReadingActivity> {
  public static void injectReadingService(LastReadingActivity instance, MeterSyncManager readingService) {
    instance.readingService = readingService;
  }

  public static void injectUserFlagStore(LastReadingActivity instance, BooleanPreference userFlagStore) {
    instance.userFlagStore = userFlagStore;
  }
}

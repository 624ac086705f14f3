/*
 * Static helpers that set LastReadingActivity's readingService and userFlagStore fields. Each one
 * stores the argument it receives directly.
 */
package com.fenvevik.reveal.activities;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.MeterSyncManager;

public final class LastReadingActivityMembersInjector {
  public static void injectReadingService(LastReadingActivity instance, MeterSyncManager readingService) {
    instance.readingService = readingService;
  }

  public static void injectUserFlagStore(LastReadingActivity instance, BooleanPreference userFlagStore) {
    instance.userFlagStore = userFlagStore;
  }
}

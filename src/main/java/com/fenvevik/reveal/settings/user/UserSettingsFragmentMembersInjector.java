/*
 * Dagger members injector for UserSettingsFragment. Each static method assigns one injected field
 * on the given instance, and the generic injectMembers entry point throws instead. The fields
 * carry no access modifier, and this class sits in the same package, so it can assign them
 * directly. Each method sets only its own field and does no checking of the value.
 */
package com.fenvevik.reveal.settings.user;

import preferences.BooleanPreference;
import preferences.LongPreference;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.DiabetesTherapyStore;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.ResultSummaryService;

import dagger.MembersInjector;

import analytics.UserPropertyUpdater;

/**
 * Several fields share a type, such as the four BooleanPreference and three LongPreference fields,
 * so each field has its own setter that names the exact target.
 */
public final class UserSettingsFragmentMembersInjector implements MembersInjector<UserSettingsFragment> {
  // Members are set through the static inject methods only.
  @Override
  public void injectMembers(UserSettingsFragment instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectAnalyticsService(UserSettingsFragment instance,
      AnalyticsTracker analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectTherapyTypeService(UserSettingsFragment instance,
      DiabetesTherapyStore therapyTypeService) {
    instance.therapyTypeService = therapyTypeService;
  }

  public static void injectYearTimeTracker(UserSettingsFragment instance,
      LongPreference yearTimeTracker) {
    instance.yearTimeTracker = yearTimeTracker;
  }

  public static void injectDiagnosisTimeTracker(UserSettingsFragment instance,
      LongPreference diagnosisTimeTracker) {
    instance.diagnosisTimeTracker = diagnosisTimeTracker;
  }

  public static void injectUnitService(UserSettingsFragment instance,
      GlucoseUnitFormatter unitService) {
    instance.unitService = unitService;
  }

  public static void injectFeatureFlags(UserSettingsFragment instance,
      RemoteConfigService featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * Sets the meal-tagging preference that bindEntity and applyToggleState read and write.
   */
  public static void injectBoolPreference(UserSettingsFragment instance,
      BooleanPreference boolPreference) {
    instance.boolPreference = boolPreference;
  }

  public static void injectDataManager(UserSettingsFragment instance,
      ResultSummaryService dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSettingsService(UserSettingsFragment instance,
      ReadingRangeManager settingsService) {
    instance.settingsService = settingsService;
  }

  public static void injectAutoSyncTracker(UserSettingsFragment instance,
      BooleanPreference autoSyncTracker) {
    instance.autoSyncTracker = autoSyncTracker;
  }

  public static void injectReminderTracker(UserSettingsFragment instance,
      BooleanPreference reminderTracker) {
    instance.reminderTracker = reminderTracker;
  }

  public static void injectStateToggleTracker(UserSettingsFragment instance,
      BooleanPreference stateToggleTracker) {
    instance.stateToggleTracker = stateToggleTracker;
  }

  public static void injectWeightTimeTracker(UserSettingsFragment instance,
      LongPreference weightTimeTracker) {
    instance.weightTimeTracker = weightTimeTracker;
  }

  /**
   * Sets diagnosisService, the UserPropertyUpdater. The fragment's userSession is not injected;
   * onCreate builds it.
   */
  public static void injectUserSession(UserSettingsFragment instance,
      UserPropertyUpdater diagnosisService) {
    instance.diagnosisService = diagnosisService;
  }
}

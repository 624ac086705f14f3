/*
 * Holds one static setter for each dependency of SyncBaseActivity. Each setter writes its argument
 * straight into the matching field of the given instance, with no check, no copy and no return
 * value. The setters share no state and do not rely on one another, so they can run in any order.
 * A field keeps its default until its setter runs, and calling a setter again replaces the earlier
 * value. Several setters take the same preference type, so only the method chosen decides which
 * field a value lands in.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.services.AppUpdateService;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.CountryService;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.MentorTipService;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;

import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.analytics.AppsFlyerService;
import com.fenvevik.reveal.services.BirthDateResolver;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import preferences.LongPreference;

import app.syncerrors.CrashReporter;

/**
 * Final and made up only of static methods, so callers use it without creating an instance.
 */
public final class BaseActivityMembersInjector {
  public static void injectDeviceManager(SyncBaseActivity instance,
      OneTouchDeviceManager deviceManager) {
    // Null is stored as given, because nothing here rejects it. A null value only shows up later,
    // when SyncBaseActivity uses the field.
    instance.deviceManager = deviceManager;
  }

  public static void injectPreferenceStore(SyncBaseActivity instance,
      BooleanPreference preferenceStore) {
    // Eight fields share the BooleanPreference type: preferenceStore, autoSyncPreference,
    // pushEnabledPreference, reminderPrompt, remoteConfig, userIdPreference, pendingSyncPreference
    // and syncEnabledFlag. Each of them gets its value only through its own setter.
    instance.preferenceStore = preferenceStore;
  }

  /**
   * roleStore and userIdStore are both StringPreference and are equally interchangeable to the
   * compiler.
   */
  public static void injectRoleStore(SyncBaseActivity instance, StringPreference roleStore) {
    instance.roleStore = roleStore;
  }

  public static void injectDataDeleter(SyncBaseActivity instance, SymbolResources dataDeleter) {
    instance.dataDeleter = dataDeleter;
  }

  public static void injectAutoSyncPreference(SyncBaseActivity instance,
      BooleanPreference autoSyncPreference) {
    instance.autoSyncPreference = autoSyncPreference;
  }

  public static void injectSettingsStore(SyncBaseActivity instance, GoalRepository settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectPushEnabledPreference(SyncBaseActivity instance,
      BooleanPreference pushEnabledPreference) {
    instance.pushEnabledPreference = pushEnabledPreference;
  }

  public static void injectDependentRegistry(SyncBaseActivity instance,
      BirthDateResolver dependentRegistry) {
    instance.dependentRegistry = dependentRegistry;
  }

  public static void injectPopupStatePreference(SyncBaseActivity instance,
      IntPreference popupStatePreference) {
    // popupStatePreference is the only IntPreference target in this class, so its type alone keeps
    // it apart from the other preference fields.
    instance.popupStatePreference = popupStatePreference;
  }

  public static void injectAnalyticsTracker(SyncBaseActivity instance,
      AnalyticsTracker analyticsTracker) {
    // UpdateNoticeActivity calls trackAnalyticEvent on analyticsTracker from its privacy, terms
    // and offline paths, so this field must be set before those handlers run.
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectSyncManager(SyncBaseActivity instance, AppUpdateService syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectUserIdStore(SyncBaseActivity instance, StringPreference userIdStore) {
    instance.userIdStore = userIdStore;
  }

  public static void injectDataRepository(SyncBaseActivity instance,
      AppsFlyerService dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectAuthService(SyncBaseActivity instance,
      AuthenticationService authService) {
    instance.authService = authService;
  }

  public static void injectUserProfile(SyncBaseActivity instance, CountryService userProfile) {
    // The parameter is named userProfile but is written to the countryService field, so code that
    // reads instance.countryService sees this value.
    instance.countryService = userProfile;
  }

  public static void injectSyncCompletionLogger(SyncBaseActivity instance,
      CrashReporter syncCompletionLogger) {
    instance.syncCompletionLogger = syncCompletionLogger;
  }

  public static void injectSyncService(SyncBaseActivity instance, MeterSyncManager syncService) {
    // UpdateNoticeActivity calls getPairedDevices() on syncService to choose between pairing and
    // the summary, so this field must be set before the user confirms consent there.
    instance.syncService = syncService;
  }

  public static void injectReadingRepository(SyncBaseActivity instance,
      EventRepository readingRepository) {
    instance.readingRepository = readingRepository;
  }

  public static void injectLastDependentCheck(SyncBaseActivity instance,
      LongPreference lastDependentCheck) {
    // Four fields share the LongPreference type: lastDependentCheck, updateNotifyState,
    // updateSnoozeState and updateFlagPreference. Each has to arrive through the setter named for
    // it.
    instance.lastDependentCheck = lastDependentCheck;
  }

  public static void injectResourceProvider(SyncBaseActivity instance,
      GlucoseUnitFormatter resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectReminderPrompt(SyncBaseActivity instance,
      BooleanPreference reminderPrompt) {
    instance.reminderPrompt = reminderPrompt;
  }

  public static void injectRemoteConfig(SyncBaseActivity instance, BooleanPreference remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectUserIdPreference(SyncBaseActivity instance,
      BooleanPreference userIdPreference) {
    instance.userIdPreference = userIdPreference;
  }

  public static void injectPendingSyncPreference(SyncBaseActivity instance,
      BooleanPreference pendingSyncPreference) {
    instance.pendingSyncPreference = pendingSyncPreference;
  }

  public static void injectSyncEnabledFlag(SyncBaseActivity instance,
      BooleanPreference syncEnabledFlag) {
    instance.syncEnabledFlag = syncEnabledFlag;
  }

  public static void injectUpdateNotifyState(SyncBaseActivity instance,
      LongPreference updateNotifyState) {
    instance.updateNotifyState = updateNotifyState;
  }

  public static void injectUpdateSnoozeState(SyncBaseActivity instance,
      LongPreference updateSnoozeState) {
    instance.updateSnoozeState = updateSnoozeState;
  }

  public static void injectUpdateFlagPreference(SyncBaseActivity instance,
      LongPreference updateFlagPreference) {
    instance.updateFlagPreference = updateFlagPreference;
  }

  public static void injectUserSessionManager(SyncBaseActivity instance,
      FeatureFlagService userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }

  public static void injectAccountStore(SyncBaseActivity instance, RemoteConfigService accountStore) {
    instance.accountStore = accountStore;
  }

  public static void injectReadingLoader(SyncBaseActivity instance, MentorTipService readingLoader) {
    instance.readingLoader = readingLoader;
  }

  public static void injectNetworkData(SyncBaseActivity instance, NetworkDataService networkData) {
    // UpdateNoticeActivity calls resetSyncData() on networkData when no device is paired, so a
    // null here would fail only on that path.
    instance.networkData = networkData;
  }
}

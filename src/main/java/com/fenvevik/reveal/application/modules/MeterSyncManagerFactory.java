/*
 * Supplies a MeterSyncManager to the dependency graph by handing thirteen values to
 * AppModule.provideWorkScheduler. The constructor and create() only store the module and the
 * providers. get() resolves every provider and calls the module, and provide() makes the same
 * module call with values the caller already holds. Both paths pass the module result through
 * Preconditions.checkNotNullFromProvides, so a null result ends in a NullPointerException rather
 * than an injected null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import androidx.work.WorkManager;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.MeterSyncController;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.RemoteConfigService;

import app.syncerrors.CrashReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;
import preferences.IntPreference;
import preferences.LongPreference;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.analytics.AppsFlyerService;

/**
 * Builds the MeterSyncManager through AppModule.provideWorkScheduler from thirteen injected
 * dependencies. No instance is kept here; every get() returns whatever the module method yields
 * for freshly resolved inputs.
 */
public final class MeterSyncManagerFactory implements Factory<MeterSyncManager> {
  /**
   * The module whose provideWorkScheduler builds the manager; get() calls it on each invocation.
   */
  private final AppModule module;

  /**
   * Yields the Context passed as the first module argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Yields the ReadingStore passed as the second module argument.
   */
  private final Provider<ReadingStore> syncProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Yields the AppsFlyerService passed as the fourth module argument.
   */
  private final Provider<AppsFlyerService> loggerProvider;

  private final Provider<IntPreference> intPreferenceProvider;

  private final Provider<RemoteConfigService> remoteConfigProvider;

  private final Provider<GlucoseUnitFormatter> unitFormatterProvider;

  /**
   * Yields the LongPreference passed as the eighth module argument.
   */
  private final Provider<LongPreference> longPreferenceProvider;

  /**
   * Feeds the ninth module argument; the field below feeds the tenth.
   */
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  /**
   * This field has the same type as booleanPreferenceProvider, so swapping the two still compiles.
   * Which preference lands in each module slot depends only on argument position.
   */
  private final Provider<BooleanPreference> secondBooleanPreferenceProvider;

  /**
   * Yields the WorkManager passed as the eleventh module argument.
   */
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Yields the MeterSyncController passed last, as the thirteenth module argument.
   */
  private final Provider<MeterSyncController> meterSyncControllerProvider;

  /**
   * The providers are stored without being resolved, so a null provider fails only when get()
   * first reaches it.
   */
  public MeterSyncManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ReadingStore> syncProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AppsFlyerService> loggerProvider,
      Provider<IntPreference> intPreferenceProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<GlucoseUnitFormatter> unitFormatterProvider,
      Provider<LongPreference> longPreferenceProvider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<BooleanPreference> secondBooleanPreferenceProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<MeterSyncController> meterSyncControllerProvider) {
    // The module is stored as given and is not checked for null, so a null module surfaces as a
    // NullPointerException at the first get().
    this.module = module;
    this.contextProvider = contextProvider;
    this.syncProvider = syncProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.intPreferenceProvider = intPreferenceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.unitFormatterProvider = unitFormatterProvider;
    this.longPreferenceProvider = longPreferenceProvider;
    // These two assignments must follow the constructor's parameter order, because get() forwards
    // booleanPreferenceProvider as the ninth module argument and secondBooleanPreferenceProvider
    // as the tenth.
    this.booleanPreferenceProvider = booleanPreferenceProvider;
    this.secondBooleanPreferenceProvider = secondBooleanPreferenceProvider;
    this.workManagerProvider = workManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.meterSyncControllerProvider = meterSyncControllerProvider;
  }

  /**
   * If any provider throws, the exception propagates before provideWorkScheduler runs, and the
   * providers earlier in the argument list have already been called. For example, a failure in
   * workManagerProvider comes after ten providers have run.
   */
  @Override
  public MeterSyncManager get() {
    // Providers are resolved left to right in the module's parameter order, once per get(). A
    // provider with side effects runs on every call, in this order.
    return Preconditions.checkNotNullFromProvides(
        module.provideWorkScheduler(
            contextProvider.get(),
            syncProvider.get(),
            analyticsProvider.get(),
            loggerProvider.get(),
            intPreferenceProvider.get(),
            remoteConfigProvider.get(),
            unitFormatterProvider.get(),
            longPreferenceProvider.get(),
            booleanPreferenceProvider.get(),
            secondBooleanPreferenceProvider.get(),
            workManagerProvider.get(),
            crashReporterProvider.get(),
            meterSyncControllerProvider.get()));
  }

  /**
   * Does nothing beyond calling the constructor, so the same argument order and the same deferred
   * null behaviour apply.
   */
  public static MeterSyncManagerFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ReadingStore> syncProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AppsFlyerService> loggerProvider,
      Provider<IntPreference> intPreferenceProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<GlucoseUnitFormatter> unitFormatterProvider,
      Provider<LongPreference> longPreferenceProvider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<BooleanPreference> secondBooleanPreferenceProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<MeterSyncController> meterSyncControllerProvider) {
    return new MeterSyncManagerFactory(
        module,
        contextProvider,
        syncProvider,
        analyticsProvider,
        loggerProvider,
        intPreferenceProvider,
        remoteConfigProvider,
        unitFormatterProvider,
        longPreferenceProvider,
        booleanPreferenceProvider,
        secondBooleanPreferenceProvider,
        workManagerProvider,
        crashReporterProvider,
        meterSyncControllerProvider);
  }

  /**
   * This is the same wiring as get() but takes already-resolved instances. The two
   * BooleanPreference arguments must keep the order used by the providers above.
   */
  public static MeterSyncManager provide(
      AppModule instance,
      Context context,
      ReadingStore sync,
      AnalyticsTracker analyticsTracker,
      AppsFlyerService logger,
      IntPreference intPreference,
      RemoteConfigService remoteConfigService,
      GlucoseUnitFormatter glucoseUnitFormatter,
      LongPreference longPreference,
      BooleanPreference booleanPreference,
      BooleanPreference booleanPreference2,
      WorkManager workManager,
      CrashReporter crashReporter,
      MeterSyncController meterSyncController) {
    // Needs no factory instance and uses no provider, so each argument is evaluated once by the
    // caller. A null from provideWorkScheduler throws NullPointerException here, as it does in
    // get().
    return Preconditions.checkNotNullFromProvides(
        instance.provideWorkScheduler(
            context,
            sync,
            analyticsTracker,
            logger,
            intPreference,
            remoteConfigService,
            glucoseUnitFormatter,
            longPreference,
            booleanPreference,
            booleanPreference2,
            workManager,
            crashReporter,
            meterSyncController));
  }
}

/*
 * Wraps ServicesModule.provideMetricsService as a Dagger factory that produces an AppUpdateService
 * from seven dependencies. The constructor or create stores the module and the seven providers
 * without calling them. get() resolves every provider in field order and passes the values to
 * provideInstance, which calls the module and rejects a null result. Nothing is kept here, so each
 * get() reaches the module again, and any reuse has to come from the module or the component's
 * scoping.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.AppUpdateService;
import com.fenvevik.reveal.services.RemoteConfigService;

import app.analytics.events.AnalyticsTracker;

/**
 * Builds the AppUpdateService through module.provideMetricsService. It takes a
 * RemoteConfigService, a Context, an AnalyticsTracker, two LongPreferences and two IntPreferences.
 */
public final class AppUpdateServiceFactory implements dagger.internal.Factory<AppUpdateService> {
  /**
   * The module whose provideMetricsService builds the service. It is held and called on every
   * get().
   */
  private final ServicesModule module;

  /**
   * Despite its name, this supplies the RemoteConfigService passed as the module method's first
   * argument.
   */
  private final dagger.internal.Provider<RemoteConfigService> databaseHelperProvider;

  /**
   * The Context passed as the module method's second argument.
   */
  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * Despite the field name, this provider supplies the AnalyticsTracker.
   */
  private final dagger.internal.Provider<AnalyticsTracker> clockProvider;

  /**
   * The two LongPreference providers (settings, thirdSettings) and the two IntPreference providers
   * (firstCache, secondCache) share types. Only their position tells them apart, so a swap still
   * compiles but passes the wrong preference.
   */
  private final dagger.internal.Provider<preferences.LongPreference> settingsProvider;

  /**
   * Passed as the fifth module argument, directly after the first LongPreference.
   */
  private final dagger.internal.Provider<preferences.IntPreference> firstCacheProvider;

  /**
   * Passed sixth, so its position next to firstCacheProvider in the constructor call decides which
   * IntPreference the module sees in which slot.
   */
  private final dagger.internal.Provider<preferences.IntPreference> secondCacheProvider;

  /**
   * The second LongPreference, passed as the module method's last argument.
   */
  private final dagger.internal.Provider<preferences.LongPreference> thirdSettingsProvider;

  public AppUpdateServiceFactory(ServicesModule module,
      dagger.internal.Provider<RemoteConfigService> databaseHelperProvider,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<AnalyticsTracker> clockProvider,
      dagger.internal.Provider<preferences.LongPreference> settingsProvider,
      dagger.internal.Provider<preferences.IntPreference> firstCacheProvider,
      dagger.internal.Provider<preferences.IntPreference> secondCacheProvider,
      dagger.internal.Provider<preferences.LongPreference> thirdSettingsProvider) {
    // Providers are stored without being resolved or null-checked, so a null provider fails only
    // when get() runs.
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.firstCacheProvider = firstCacheProvider;
    this.secondCacheProvider = secondCacheProvider;
    this.thirdSettingsProvider = thirdSettingsProvider;
  }

  /**
   * Static entry point with the same effect as the constructor. Arguments map to fields by
   * position only, because four of them share two types.
   */
  public static AppUpdateServiceFactory create(ServicesModule module,
      dagger.internal.Provider<RemoteConfigService> databaseHelperProvider,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<AnalyticsTracker> clockProvider,
      dagger.internal.Provider<preferences.LongPreference> settingsProvider,
      dagger.internal.Provider<preferences.IntPreference> firstCacheProvider,
      dagger.internal.Provider<preferences.IntPreference> secondCacheProvider,
      dagger.internal.Provider<preferences.LongPreference> thirdSettingsProvider) {
    return new AppUpdateServiceFactory(module, databaseHelperProvider, contextProvider, clockProvider, settingsProvider, firstCacheProvider, secondCacheProvider, thirdSettingsProvider);
  }

  /**
   * Static so a caller that already holds all seven values can build the service without a factory
   * instance. get() goes through it too.
   */
  public static AppUpdateService provideInstance(ServicesModule module,
      RemoteConfigService databaseHelper, Context context, AnalyticsTracker clock,
      preferences.LongPreference settings, preferences.IntPreference firstCache, preferences.IntPreference secondCache,
      preferences.LongPreference thirdSettings) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // path never hands null to a consumer.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMetricsService(databaseHelper, context, clock, settings, firstCache, secondCache, thirdSettings));
  }

  @Override
  public AppUpdateService get() {
    // Java evaluates arguments left to right, so the providers are queried in field order on every
    // call, and every call asks the module again.
    return provideInstance(module, databaseHelperProvider.get(), contextProvider.get(), clockProvider.get(), settingsProvider.get(), firstCacheProvider.get(), secondCacheProvider.get(), thirdSettingsProvider.get());
  }
}

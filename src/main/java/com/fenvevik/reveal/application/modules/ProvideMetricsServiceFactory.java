package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.AppUpdateService;
import com.fenvevik.reveal.services.RemoteConfigService;

import app.analytics.events.AnalyticsTracker;

/**
 * Builds the AppUpdateService through module.provideMetricsService. It takes a
 * RemoteConfigService, a Context, an AnalyticsTracker, two LongPreferences and two IntPreferences.
 */
public final class ProvideMetricsServiceFactory implements U5.Factory<AppUpdateService> {
  private final ServicesModule module;

  private final U5.f_2<RemoteConfigService> databaseHelperProvider;

  private final U5.f_2<Context> contextProvider;

  /**
   * Despite the field name, this provider supplies the AnalyticsTracker.
   */
  private final U5.f_2<AnalyticsTracker> clockProvider;

  /**
   * The two LongPreference providers (settings, thirdSettings) and the two IntPreference providers
   * (firstCache, secondCache) share types. Only their position tells them apart, so a swap still
   * compiles but passes the wrong preference.
   */
  private final U5.f_2<prefs.LongPreference> settingsProvider;

  private final U5.f_2<prefs.IntPreference> firstCacheProvider;

  private final U5.f_2<prefs.IntPreference> secondCacheProvider;

  private final U5.f_2<prefs.LongPreference> thirdSettingsProvider;

  public ProvideMetricsServiceFactory(ServicesModule module,
      U5.f_2<RemoteConfigService> databaseHelperProvider,
      U5.f_2<Context> contextProvider, U5.f_2<AnalyticsTracker> clockProvider,
      U5.f_2<prefs.LongPreference> settingsProvider,
      U5.f_2<prefs.IntPreference> firstCacheProvider,
      U5.f_2<prefs.IntPreference> secondCacheProvider,
      U5.f_2<prefs.LongPreference> thirdSettingsProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.firstCacheProvider = firstCacheProvider;
    this.secondCacheProvider = secondCacheProvider;
    this.thirdSettingsProvider = thirdSettingsProvider;
  }

  public static ProvideMetricsServiceFactory create(ServicesModule module,
      U5.f_2<RemoteConfigService> databaseHelperProvider,
      U5.f_2<Context> contextProvider, U5.f_2<AnalyticsTracker> clockProvider,
      U5.f_2<prefs.LongPreference> settingsProvider,
      U5.f_2<prefs.IntPreference> firstCacheProvider,
      U5.f_2<prefs.IntPreference> secondCacheProvider,
      U5.f_2<prefs.LongPreference> thirdSettingsProvider) {
    return new ProvideMetricsServiceFactory(module, databaseHelperProvider, contextProvider, clockProvider, settingsProvider, firstCacheProvider, secondCacheProvider, thirdSettingsProvider);
  }

  public static AppUpdateService provideInstance(ServicesModule module,
      RemoteConfigService databaseHelper, Context context, AnalyticsTracker clock,
      prefs.LongPreference settings, prefs.IntPreference firstCache, prefs.IntPreference secondCache,
      prefs.LongPreference thirdSettings) {
    return U5.Preconditions.d(module.provideMetricsService(databaseHelper, context, clock, settings, firstCache, secondCache, thirdSettings));
  }

  @Override
  public AppUpdateService get() {
    return provideInstance(module, databaseHelperProvider.get(), contextProvider.get(), clockProvider.get(), settingsProvider.get(), firstCacheProvider.get(), secondCacheProvider.get(), thirdSettingsProvider.get());
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.Context;

import app.syncerrors.CrashReporter;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.GuardianLoginService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.SecurePreferences;
import okhttp3.OkHttpClient;

/**
 * Supplies a GuardianLoginService by handing sixteen resolved values to
 * ServicesModule.provideGuardianLoginService. The field names do not follow the provided types, so
 * each value reaches the module by its position alone.
 */
public final class GuardianLoginServiceFactory implements di.Factory<GuardianLoginService> {
  private final ServicesModule module;

  private final di.Provider2<CountryServiceImpl> sessionService;

  private final di.Provider2<RemoteConfigService> apiClient;

  private final di.Provider2<SecurePreferences> requestHelper;

  private final di.Provider2<AnalyticsTracker> networkConfig;

  private final di.Provider2<FeatureFlagService> localStorage;

  private final di.Provider2<preferences.DeviceTypeStore> preferenceStore;

  /**
   * cacheA to cacheD are all BooleanPreference providers, and preferenceStore, preferenceStoreB
   * and preferenceStoreC are all DeviceTypeStore providers. Swapping two of the same type still
   * compiles but passes the wrong preference to the module.
   */
  private final di.Provider2<preferences.BooleanPreference> cacheA;

  private final di.Provider2<preferences.BooleanPreference> cacheB;

  private final di.Provider2<preferences.BooleanPreference> cacheC;

  private final di.Provider2<preferences.DeviceTypeStore> preferenceStoreB;

  private final di.Provider2<preferences.DeviceTypeStore> preferenceStoreC;

  private final di.Provider2<preferences.BooleanPreference> cacheD;

  private final di.Provider2<OkHttpClient> httpClient;

  private final di.Provider2<Context> context;

  private final di.Provider2<CrashReporter> appConfig;

  /**
   * The parameter order here must match the order in create, in provideGuardianLoginService and in
   * the module call. With this many same-typed arguments, the compiler cannot catch a mismatch.
   */
  public GuardianLoginServiceFactory(ServicesModule module,
      di.Provider2<CountryServiceImpl> sessionService,
      di.Provider2<RemoteConfigService> apiClient, di.Provider2<SecurePreferences> requestHelper,
      di.Provider2<AnalyticsTracker> networkConfig,
      di.Provider2<FeatureFlagService> localStorage,
      di.Provider2<preferences.DeviceTypeStore> preferenceStore,
      di.Provider2<preferences.BooleanPreference> cacheA, di.Provider2<preferences.BooleanPreference> cacheB,
      di.Provider2<preferences.BooleanPreference> cacheC,
      di.Provider2<preferences.DeviceTypeStore> preferenceStoreB,
      di.Provider2<preferences.DeviceTypeStore> preferenceStoreC,
      di.Provider2<preferences.BooleanPreference> cacheD, di.Provider2<OkHttpClient> httpClient,
      di.Provider2<Context> context, di.Provider2<CrashReporter> appConfig) {
    this.module = module;
    this.sessionService = sessionService;
    this.apiClient = apiClient;
    this.requestHelper = requestHelper;
    this.networkConfig = networkConfig;
    this.localStorage = localStorage;
    this.preferenceStore = preferenceStore;
    this.cacheA = cacheA;
    this.cacheB = cacheB;
    this.cacheC = cacheC;
    this.preferenceStoreB = preferenceStoreB;
    this.preferenceStoreC = preferenceStoreC;
    this.cacheD = cacheD;
    this.httpClient = httpClient;
    this.context = context;
    this.appConfig = appConfig;
  }

  public static GuardianLoginServiceFactory create(ServicesModule module,
      di.Provider2<CountryServiceImpl> sessionService,
      di.Provider2<RemoteConfigService> apiClient, di.Provider2<SecurePreferences> requestHelper,
      di.Provider2<AnalyticsTracker> networkConfig,
      di.Provider2<FeatureFlagService> localStorage,
      di.Provider2<preferences.DeviceTypeStore> preferenceStore,
      di.Provider2<preferences.BooleanPreference> cacheA, di.Provider2<preferences.BooleanPreference> cacheB,
      di.Provider2<preferences.BooleanPreference> cacheC,
      di.Provider2<preferences.DeviceTypeStore> preferenceStoreB,
      di.Provider2<preferences.DeviceTypeStore> preferenceStoreC,
      di.Provider2<preferences.BooleanPreference> cacheD, di.Provider2<OkHttpClient> httpClient,
      di.Provider2<Context> context, di.Provider2<CrashReporter> appConfig) {
    return new GuardianLoginServiceFactory(module, sessionService, apiClient, requestHelper,
        networkConfig, localStorage, preferenceStore, cacheA, cacheB, cacheC, preferenceStoreB, preferenceStoreC, cacheD, httpClient, context, appConfig);
  }

  /**
   * Static entry point for callers that already hold resolved values. It needs no factory instance
   * and calls no provider.
   */
  public static GuardianLoginService provideGuardianLoginService(ServicesModule module,
      CountryServiceImpl sessionService, RemoteConfigService apiClient,
      SecurePreferences requestHelper, AnalyticsTracker networkConfig,
      FeatureFlagService localStorage, preferences.DeviceTypeStore preferenceStore,
      preferences.BooleanPreference cacheA, preferences.BooleanPreference cacheB, preferences.BooleanPreference cacheC,
      preferences.DeviceTypeStore preferenceStoreB, preferences.DeviceTypeStore preferenceStoreC,
      preferences.BooleanPreference cacheD, OkHttpClient httpClient, Context context,
      CrashReporter appConfig) {
    return di.Preconditions.checkNotNull(module.provideGuardianLoginService(sessionService, apiClient, requestHelper, networkConfig, localStorage, preferenceStore, cacheA, cacheB, cacheC, preferenceStoreB, preferenceStoreC, cacheD, httpClient, context, appConfig));
  }

  @Override
  public GuardianLoginService get() {
    // Java evaluates arguments left to right, so if one provider throws, the later providers are
    // not called and the module is never reached.
    return provideGuardianLoginService(module, sessionService.get(), apiClient.get(), requestHelper.get(), networkConfig.get(), localStorage.get(), preferenceStore.get(), cacheA.get(), cacheB.get(), cacheC.get(), preferenceStoreB.get(), preferenceStoreC.get(), cacheD.get(), httpClient.get(), context.get(), appConfig.get());
  }
}

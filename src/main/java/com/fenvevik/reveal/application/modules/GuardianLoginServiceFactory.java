/*
 * Collects fifteen dependencies from providers and passes them by position to
 * ServicesModule.provideGuardianLoginService to build a GuardianLoginService. These include
 * several services, four BooleanPreference values and three StringPreference values, an
 * OkHttpClient, a Context and a CrashReporter. The constructor, create, the static method and
 * get() all list the parameters in the same order. That order is the only thing that ties each
 * provider to its module slot, because several providers share a type. get() reads every provider
 * on each call and then defers to the static method, which rejects a null result.
 */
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

public final class GuardianLoginServiceFactory implements dagger.internal.Factory<GuardianLoginService> {
  /**
   * The module instance is passed in rather than created here, so every GuardianLoginService from
   * this factory comes from the same ServicesModule object.
   */
  private final ServicesModule module;

  private final dagger.internal.Provider<CountryServiceImpl> sessionService;

  private final dagger.internal.Provider<RemoteConfigService> apiClient;

  private final dagger.internal.Provider<SecurePreferences> requestHelper;

  private final dagger.internal.Provider<AnalyticsTracker> networkConfig;

  private final dagger.internal.Provider<FeatureFlagService> localStorage;

  private final dagger.internal.Provider<preferences.StringPreference> preferenceStore;

  /**
   * cacheA to cacheD are all BooleanPreference providers, and preferenceStore, preferenceStoreB
   * and preferenceStoreC are all StringPreference providers. Swapping two of the same type still
   * compiles but passes the wrong preference to the module.
   */
  private final dagger.internal.Provider<preferences.BooleanPreference> cacheA;

  private final dagger.internal.Provider<preferences.BooleanPreference> cacheB;

  private final dagger.internal.Provider<preferences.BooleanPreference> cacheC;

  private final dagger.internal.Provider<preferences.StringPreference> preferenceStoreB;

  private final dagger.internal.Provider<preferences.StringPreference> preferenceStoreC;

  /**
   * cacheD comes after the two StringPreference providers in every parameter list, not next to
   * cacheA to cacheC. Keep that position when adding or moving parameters.
   */
  private final dagger.internal.Provider<preferences.BooleanPreference> cacheD;

  private final dagger.internal.Provider<OkHttpClient> httpClient;

  private final dagger.internal.Provider<Context> context;

  /**
   * appConfig holds a CrashReporter provider and is the last argument in each list.
   */
  private final dagger.internal.Provider<CrashReporter> appConfig;

  /**
   * Stores each provider without calling it, so no dependency is resolved until get() runs.
   */
  public GuardianLoginServiceFactory(ServicesModule module,
      dagger.internal.Provider<CountryServiceImpl> sessionService,
      dagger.internal.Provider<RemoteConfigService> apiClient, dagger.internal.Provider<SecurePreferences> requestHelper,
      dagger.internal.Provider<AnalyticsTracker> networkConfig,
      dagger.internal.Provider<FeatureFlagService> localStorage,
      dagger.internal.Provider<preferences.StringPreference> preferenceStore,
      dagger.internal.Provider<preferences.BooleanPreference> cacheA, dagger.internal.Provider<preferences.BooleanPreference> cacheB,
      dagger.internal.Provider<preferences.BooleanPreference> cacheC,
      dagger.internal.Provider<preferences.StringPreference> preferenceStoreB,
      dagger.internal.Provider<preferences.StringPreference> preferenceStoreC,
      dagger.internal.Provider<preferences.BooleanPreference> cacheD, dagger.internal.Provider<OkHttpClient> httpClient,
      dagger.internal.Provider<Context> context, dagger.internal.Provider<CrashReporter> appConfig) {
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
      dagger.internal.Provider<CountryServiceImpl> sessionService,
      dagger.internal.Provider<RemoteConfigService> apiClient, dagger.internal.Provider<SecurePreferences> requestHelper,
      dagger.internal.Provider<AnalyticsTracker> networkConfig,
      dagger.internal.Provider<FeatureFlagService> localStorage,
      dagger.internal.Provider<preferences.StringPreference> preferenceStore,
      dagger.internal.Provider<preferences.BooleanPreference> cacheA, dagger.internal.Provider<preferences.BooleanPreference> cacheB,
      dagger.internal.Provider<preferences.BooleanPreference> cacheC,
      dagger.internal.Provider<preferences.StringPreference> preferenceStoreB,
      dagger.internal.Provider<preferences.StringPreference> preferenceStoreC,
      dagger.internal.Provider<preferences.BooleanPreference> cacheD, dagger.internal.Provider<OkHttpClient> httpClient,
      dagger.internal.Provider<Context> context, dagger.internal.Provider<CrashReporter> appConfig) {
    // Forwards the arguments to the constructor unchanged and in the same order.
    return new GuardianLoginServiceFactory(module, sessionService, apiClient, requestHelper,
        networkConfig, localStorage, preferenceStore, cacheA, cacheB, cacheC, preferenceStoreB, preferenceStoreC, cacheD, httpClient, context, appConfig);
  }

  public static GuardianLoginService provideGuardianLoginService(ServicesModule module,
      CountryServiceImpl sessionService, RemoteConfigService apiClient,
      SecurePreferences requestHelper, AnalyticsTracker networkConfig,
      FeatureFlagService localStorage, preferences.StringPreference preferenceStore,
      preferences.BooleanPreference cacheA, preferences.BooleanPreference cacheB, preferences.BooleanPreference cacheC,
      preferences.StringPreference preferenceStoreB, preferences.StringPreference preferenceStoreC,
      preferences.BooleanPreference cacheD, OkHttpClient httpClient, Context context,
      CrashReporter appConfig) {
    // The module receives the same fifteen values in the same order they arrive here. A
    // NullPointerException is thrown if it returns null.
    return dagger.internal.Preconditions.checkNotNull(module.provideGuardianLoginService(sessionService, apiClient, requestHelper, networkConfig, localStorage, preferenceStore, cacheA, cacheB, cacheC, preferenceStoreB, preferenceStoreC, cacheD, httpClient, context, appConfig));
  }

  @Override
  public GuardianLoginService get() {
    // All fifteen providers are called left to right on each get(). If one of them throws, the
    // build stops before the module is reached.
    return provideGuardianLoginService(module, sessionService.get(), apiClient.get(), requestHelper.get(), networkConfig.get(), localStorage.get(), preferenceStore.get(), cacheA.get(), cacheB.get(), cacheC.get(), preferenceStoreB.get(), preferenceStoreC.get(), cacheD.get(), httpClient.get(), context.get(), appConfig.get());
  }
}

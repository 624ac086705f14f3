package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.ErrorResponseParser;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.ResultSummaryService;
import com.fenvevik.reveal.utils.SecurePreferences;

import app.analytics.events.AnalyticsTracker;
import app.syncerrors.CrashReporter;
import analytics.UserPropertyUpdater;
import okhttp3.OkHttpClient;

/**
 * Builds the AuthenticationService through module.provideAuthenticationService from nineteen
 * dependencies. Several field names do not match the types they hold.
 */
public final class AuthenticationServiceFactory implements U5.Factory<AuthenticationService> {
  private final ServicesModule module;

  /**
   * The types come from the declarations, not the names. tokenServiceProvider gives a
   * ResultSummaryService, userServiceProvider a CountryServiceImpl, databaseHelperProvider a
   * RemoteConfigService, and patientServiceProvider an ErrorResponseParser.
   */
  private final U5.f_2<ResultSummaryService> tokenServiceProvider;

  private final U5.f_2<CountryServiceImpl> userServiceProvider;

  private final U5.f_2<RemoteConfigService> databaseHelperProvider;

  private final U5.f_2<ErrorResponseParser> patientServiceProvider;

  /**
   * validatorProvider supplies SecurePreferences, clockProvider an AnalyticsTracker, and
   * sessionManagerProvider a FeatureFlagService.
   */
  private final U5.f_2<SecurePreferences> validatorProvider;

  private final U5.f_2<AnalyticsTracker> clockProvider;

  private final U5.f_2<FeatureFlagService> sessionManagerProvider;

  /**
   * Four DeviceTypeStore providers (settings, settings2 to settings4) and four BooleanPreference
   * providers (cache, cache2 to cache4) are interleaved. Only position separates them, so
   * reordering compiles but silently swaps preferences.
   */
  private final U5.f_2<prefs.DeviceTypeStore> settingsProvider;

  private final U5.f_2<prefs.BooleanPreference> cacheProvider;

  private final U5.f_2<prefs.BooleanPreference> cacheProvider2;

  private final U5.f_2<prefs.BooleanPreference> cacheProvider3;

  private final U5.f_2<prefs.DeviceTypeStore> settingsProvider2;

  private final U5.f_2<prefs.DeviceTypeStore> settingsProvider3;

  private final U5.f_2<prefs.BooleanPreference> cacheProvider4;

  private final U5.f_2<prefs.DeviceTypeStore> settingsProvider4;

  private final U5.f_2<OkHttpClient> httpClientProvider;

  private final U5.f_2<Context> contextProvider;

  /**
   * apiProvider supplies the CrashReporter and repositoryProvider supplies the
   * UserPropertyUpdater.
   */
  private final U5.f_2<CrashReporter> apiProvider;

  private final U5.f_2<UserPropertyUpdater> repositoryProvider;

  /**
   * The parameter order here must match create(), provideInstance and
   * module.provideAuthenticationService. The compiler cannot catch a swap between same-typed
   * providers.
   */
  public AuthenticationServiceFactory(ServicesModule module,
      U5.f_2<ResultSummaryService> tokenServiceProvider,
      U5.f_2<CountryServiceImpl> userServiceProvider,
      U5.f_2<RemoteConfigService> databaseHelperProvider,
      U5.f_2<ErrorResponseParser> patientServiceProvider,
      U5.f_2<SecurePreferences> validatorProvider,
      U5.f_2<AnalyticsTracker> clockProvider,
      U5.f_2<FeatureFlagService> sessionManagerProvider,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider,
      U5.f_2<prefs.BooleanPreference> cacheProvider,
      U5.f_2<prefs.BooleanPreference> cacheProvider2,
      U5.f_2<prefs.BooleanPreference> cacheProvider3,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider2,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider3,
      U5.f_2<prefs.BooleanPreference> cacheProvider4,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider4,
      U5.f_2<OkHttpClient> httpClientProvider, U5.f_2<Context> contextProvider,
      U5.f_2<CrashReporter> apiProvider,
      U5.f_2<UserPropertyUpdater> repositoryProvider) {
    this.module = module;
    this.tokenServiceProvider = tokenServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.patientServiceProvider = patientServiceProvider;
    this.validatorProvider = validatorProvider;
    this.clockProvider = clockProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.cacheProvider2 = cacheProvider2;
    this.cacheProvider3 = cacheProvider3;
    this.settingsProvider2 = settingsProvider2;
    this.settingsProvider3 = settingsProvider3;
    this.cacheProvider4 = cacheProvider4;
    this.settingsProvider4 = settingsProvider4;
    this.httpClientProvider = httpClientProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static AuthenticationServiceFactory create(ServicesModule module,
      U5.f_2<ResultSummaryService> tokenServiceProvider,
      U5.f_2<CountryServiceImpl> userServiceProvider,
      U5.f_2<RemoteConfigService> databaseHelperProvider,
      U5.f_2<ErrorResponseParser> patientServiceProvider,
      U5.f_2<SecurePreferences> validatorProvider,
      U5.f_2<AnalyticsTracker> clockProvider,
      U5.f_2<FeatureFlagService> sessionManagerProvider,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider,
      U5.f_2<prefs.BooleanPreference> cacheProvider,
      U5.f_2<prefs.BooleanPreference> cacheProvider2,
      U5.f_2<prefs.BooleanPreference> cacheProvider3,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider2,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider3,
      U5.f_2<prefs.BooleanPreference> cacheProvider4,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider4,
      U5.f_2<OkHttpClient> httpClientProvider, U5.f_2<Context> contextProvider,
      U5.f_2<CrashReporter> apiProvider,
      U5.f_2<UserPropertyUpdater> repositoryProvider) {
    return new AuthenticationServiceFactory(module, tokenServiceProvider, userServiceProvider, databaseHelperProvider, patientServiceProvider, validatorProvider, clockProvider, sessionManagerProvider, settingsProvider, cacheProvider, cacheProvider2, cacheProvider3, settingsProvider2, settingsProvider3, cacheProvider4, settingsProvider4, httpClientProvider, contextProvider, apiProvider, repositoryProvider);
  }

  /**
   * The preference arguments run: settings, cache, cache2, cache3, settings2, settings3, cache4,
   * settings4. The OkHttpClient, Context, CrashReporter and UserPropertyUpdater follow.
   */
  public static AuthenticationService provideInstance(ServicesModule module,
      ResultSummaryService tokenService, CountryServiceImpl userService,
      RemoteConfigService databaseHelper, ErrorResponseParser patientService,
      SecurePreferences validator, AnalyticsTracker clock, FeatureFlagService sessionManager,
      prefs.DeviceTypeStore settings, prefs.BooleanPreference cache, prefs.BooleanPreference cache2,
      prefs.BooleanPreference cache3, prefs.DeviceTypeStore settings2, prefs.DeviceTypeStore settings3,
      prefs.BooleanPreference cache4, prefs.DeviceTypeStore settings4, OkHttpClient httpClient,
      Context context, CrashReporter crashReporter, UserPropertyUpdater userPropertyUpdater) {
    return U5.Preconditions.d(module.provideAuthenticationService(tokenService, userService, databaseHelper, patientService, validator, clock, sessionManager, settings, cache, cache2, cache3, settings2, settings3, cache4, settings4, httpClient, context, crashReporter, userPropertyUpdater));
  }

  @Override
  public AuthenticationService get() {
    return provideInstance(module, tokenServiceProvider.get(), userServiceProvider.get(), databaseHelperProvider.get(), patientServiceProvider.get(), validatorProvider.get(), clockProvider.get(), sessionManagerProvider.get(), settingsProvider.get(), cacheProvider.get(), cacheProvider2.get(), cacheProvider3.get(), settingsProvider2.get(), settingsProvider3.get(), cacheProvider4.get(), settingsProvider4.get(), httpClientProvider.get(), contextProvider.get(), apiProvider.get(), repositoryProvider.get());
  }
}

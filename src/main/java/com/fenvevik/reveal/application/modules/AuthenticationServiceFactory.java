/*
 * Builds an AuthenticationService for Dagger by taking one value from each of nineteen providers
 * and passing them, in a fixed order, to ServicesModule.provideAuthenticationService. A caller can
 * make the factory through create and call get, which resolves every provider again on each call.
 * It can also skip the providers and hand already-resolved values straight to the static
 * provideInstance. Both paths end in the same module call and the same null check, so a null from
 * the module reaches the caller as a NullPointerException, never as a returned null.
 */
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
 * The constructor and create only keep references, and providers are first read inside get, so
 * building the factory never creates any dependency.
 */
public final class AuthenticationServiceFactory implements dagger.internal.Factory<AuthenticationService> {
  /**
   * The module does the actual construction; this factory only gathers its nineteen arguments and
   * checks the result.
   */
  private final ServicesModule module;

  /**
   * Yields the ResultSummaryService passed as module argument 1. The six fields after it likewise
   * supply arguments 2 to 7, each of the type in its own declaration, so match them by type and
   * position rather than by field name.
   */
  private final dagger.internal.Provider<ResultSummaryService> tokenServiceProvider;

  private final dagger.internal.Provider<CountryServiceImpl> userServiceProvider;

  private final dagger.internal.Provider<RemoteConfigService> databaseHelperProvider;

  private final dagger.internal.Provider<ErrorResponseParser> patientServiceProvider;

  private final dagger.internal.Provider<SecurePreferences> validatorProvider;

  private final dagger.internal.Provider<AnalyticsTracker> clockProvider;

  private final dagger.internal.Provider<FeatureFlagService> sessionManagerProvider;

  /**
   * Four StringPreference providers (settings, settings2 to settings4) and four BooleanPreference
   * providers (cache, cache2 to cache4) are interleaved. Only position separates them, so
   * reordering compiles but silently swaps preferences.
   */
  private final dagger.internal.Provider<preferences.StringPreference> settingsProvider;

  /**
   * Worked positions: among the nineteen module arguments the StringPreferences sit at 8, 12, 13
   * and 15 and the BooleanPreferences at 9, 10, 11 and 14, so cacheProvider4 is read between
   * settingsProvider3 and settingsProvider4.
   */
  private final dagger.internal.Provider<preferences.BooleanPreference> cacheProvider;

  private final dagger.internal.Provider<preferences.BooleanPreference> cacheProvider2;

  private final dagger.internal.Provider<preferences.BooleanPreference> cacheProvider3;

  private final dagger.internal.Provider<preferences.StringPreference> settingsProvider2;

  private final dagger.internal.Provider<preferences.StringPreference> settingsProvider3;

  private final dagger.internal.Provider<preferences.BooleanPreference> cacheProvider4;

  private final dagger.internal.Provider<preferences.StringPreference> settingsProvider4;

  /**
   * The last four providers fill module arguments 16 to 19: the OkHttpClient, the Android Context,
   * the CrashReporter held as apiProvider and the UserPropertyUpdater held as repositoryProvider.
   */
  private final dagger.internal.Provider<OkHttpClient> httpClientProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<CrashReporter> apiProvider;

  private final dagger.internal.Provider<UserPropertyUpdater> repositoryProvider;

  /**
   * Assigns all twenty arguments as given, with no null checks; a null provider fails only later,
   * as a NullPointerException when get calls it.
   */
  public AuthenticationServiceFactory(ServicesModule module,
      dagger.internal.Provider<ResultSummaryService> tokenServiceProvider,
      dagger.internal.Provider<CountryServiceImpl> userServiceProvider,
      dagger.internal.Provider<RemoteConfigService> databaseHelperProvider,
      dagger.internal.Provider<ErrorResponseParser> patientServiceProvider,
      dagger.internal.Provider<SecurePreferences> validatorProvider,
      dagger.internal.Provider<AnalyticsTracker> clockProvider,
      dagger.internal.Provider<FeatureFlagService> sessionManagerProvider,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider,
      dagger.internal.Provider<preferences.BooleanPreference> cacheProvider,
      dagger.internal.Provider<preferences.BooleanPreference> cacheProvider2,
      dagger.internal.Provider<preferences.BooleanPreference> cacheProvider3,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider2,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider3,
      dagger.internal.Provider<preferences.BooleanPreference> cacheProvider4,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider4,
      dagger.internal.Provider<OkHttpClient> httpClientProvider, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<CrashReporter> apiProvider,
      dagger.internal.Provider<UserPropertyUpdater> repositoryProvider) {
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

  /**
   * Static entry with the constructor's exact parameter order; it forwards every argument
   * unchanged and returns a new factory on each call.
   */
  public static AuthenticationServiceFactory create(ServicesModule module,
      dagger.internal.Provider<ResultSummaryService> tokenServiceProvider,
      dagger.internal.Provider<CountryServiceImpl> userServiceProvider,
      dagger.internal.Provider<RemoteConfigService> databaseHelperProvider,
      dagger.internal.Provider<ErrorResponseParser> patientServiceProvider,
      dagger.internal.Provider<SecurePreferences> validatorProvider,
      dagger.internal.Provider<AnalyticsTracker> clockProvider,
      dagger.internal.Provider<FeatureFlagService> sessionManagerProvider,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider,
      dagger.internal.Provider<preferences.BooleanPreference> cacheProvider,
      dagger.internal.Provider<preferences.BooleanPreference> cacheProvider2,
      dagger.internal.Provider<preferences.BooleanPreference> cacheProvider3,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider2,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider3,
      dagger.internal.Provider<preferences.BooleanPreference> cacheProvider4,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider4,
      dagger.internal.Provider<OkHttpClient> httpClientProvider, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<CrashReporter> apiProvider,
      dagger.internal.Provider<UserPropertyUpdater> repositoryProvider) {
    return new AuthenticationServiceFactory(module, tokenServiceProvider, userServiceProvider, databaseHelperProvider, patientServiceProvider, validatorProvider, clockProvider, sessionManagerProvider, settingsProvider, cacheProvider, cacheProvider2, cacheProvider3, settingsProvider2, settingsProvider3, cacheProvider4, settingsProvider4, httpClientProvider, contextProvider, apiProvider, repositoryProvider);
  }

  /**
   * Needs no factory instance, because it takes resolved values rather than providers, and it
   * passes them to the module in exactly the order received.
   */
  public static AuthenticationService provideInstance(ServicesModule module,
      ResultSummaryService tokenService, CountryServiceImpl userService,
      RemoteConfigService databaseHelper, ErrorResponseParser patientService,
      SecurePreferences validator, AnalyticsTracker clock, FeatureFlagService sessionManager,
      preferences.StringPreference settings, preferences.BooleanPreference cache, preferences.BooleanPreference cache2,
      preferences.BooleanPreference cache3, preferences.StringPreference settings2, preferences.StringPreference settings3,
      preferences.BooleanPreference cache4, preferences.StringPreference settings4, OkHttpClient httpClient,
      Context context, CrashReporter crashReporter, UserPropertyUpdater userPropertyUpdater) {
    // checkNotNullFromProvides hands back the module's result unchanged when it is non-null and
    // throws NullPointerException when the module returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthenticationService(tokenService, userService, databaseHelper, patientService, validator, clock, sessionManager, settings, cache, cache2, cache3, settings2, settings3, cache4, settings4, httpClient, context, crashReporter, userPropertyUpdater));
  }

  @Override
  public AuthenticationService get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order on
    // every call, tokenServiceProvider first and repositoryProvider last. If one throws, the later
    // ones are never queried. If module is null, the NullPointerException comes only after all
    // nineteen have been read.
    return provideInstance(module, tokenServiceProvider.get(), userServiceProvider.get(), databaseHelperProvider.get(), patientServiceProvider.get(), validatorProvider.get(), clockProvider.get(), sessionManagerProvider.get(), settingsProvider.get(), cacheProvider.get(), cacheProvider2.get(), cacheProvider3.get(), settingsProvider2.get(), settingsProvider3.get(), cacheProvider4.get(), settingsProvider4.get(), httpClientProvider.get(), contextProvider.get(), apiProvider.get(), repositoryProvider.get());
  }
}

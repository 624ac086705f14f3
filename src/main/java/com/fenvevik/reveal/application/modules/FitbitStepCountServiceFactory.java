/*
 * Builds a FitbitStepCountService from five providers: an HTTP client, a RemoteConfigService, a
 * Context, an EventRepository and a StringPreference. get() pulls one value from each and forwards
 * them, with the held ServicesModule, to proxyProvide, which calls the module and rejects a null
 * result. The factory keeps no state besides these references, so every get() repeats the whole
 * chain.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.FitbitStepCountService;
import com.fenvevik.reveal.services.RemoteConfigService;

import preferences.StringPreference;

/**
 * Builds FitbitStepCountService via ServicesModule.provideFitbitStepCountService. serviceProvider
 * supplies an EventRepository, and userPreferencesProvider supplies a StringPreference.
 */
public final class FitbitStepCountServiceFactory implements dagger.internal.Factory<FitbitStepCountService> {
  private final ServicesModule module;

  private final dagger.internal.Provider<okhttp3.OkHttpClient> httpClientProvider;

  private final dagger.internal.Provider<RemoteConfigService> tokenStoreProvider;

  /**
   * Supplies the Context that is handed to the module third, between the remote config service and
   * the event repository.
   */
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<EventRepository> serviceProvider;

  /**
   * Supplies the StringPreference that is passed last to the module.
   */
  private final dagger.internal.Provider<StringPreference> userPreferencesProvider;

  public FitbitStepCountServiceFactory(ServicesModule module,
      dagger.internal.Provider<okhttp3.OkHttpClient> httpClientProvider, dagger.internal.Provider<RemoteConfigService> tokenStoreProvider,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<EventRepository> serviceProvider,
      dagger.internal.Provider<StringPreference> userPreferencesProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public FitbitStepCountService get() {
    // Arguments are evaluated left to right, so the HTTP client provider is asked first and the
    // string preference provider last; if an earlier provider throws, the later ones are not
    // called.
    return proxyProvide(module, httpClientProvider.get(), tokenStoreProvider.get(), contextProvider.get(), serviceProvider.get(), userPreferencesProvider.get());
  }

  public static FitbitStepCountServiceFactory create(ServicesModule module,
      dagger.internal.Provider<okhttp3.OkHttpClient> httpClientProvider, dagger.internal.Provider<RemoteConfigService> tokenStoreProvider,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<EventRepository> serviceProvider,
      dagger.internal.Provider<StringPreference> userPreferencesProvider) {
    return new FitbitStepCountServiceFactory(module, httpClientProvider, tokenStoreProvider, contextProvider, serviceProvider, userPreferencesProvider);
  }

  /**
   * Argument order follows provideFitbitStepCountService. The okhttp3.OkHttpClient client comes first here
   * but last in FitbitServiceFactory, so take care when copying a call between the two.
   */
  public static FitbitStepCountService proxyProvide(ServicesModule instance,
      okhttp3.OkHttpClient httpClient, RemoteConfigService tokenStore, Context context,
      EventRepository service, StringPreference userPreferences) {
    // checkNotNullFromProvides throws NullPointerException when provideFitbitStepCountService
    // returns null; otherwise the value passes through unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFitbitStepCountService(httpClient, tokenStore, context, service, userPreferences));
  }
}

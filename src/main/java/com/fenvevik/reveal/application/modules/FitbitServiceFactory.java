/*
 * Assembles a FitbitService from three providers held as fields. get() asks each provider in turn
 * and hands the values, with the stored ServicesModule, to the static proxyProvide. create() and
 * the constructor take the same four arguments and do the same thing, so either can wire the
 * factory.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.FitbitService;
import com.fenvevik.reveal.services.RemoteConfigService;

/**
 * Builds FitbitService through ServicesModule.provideFitbitService from an AuthenticationService,
 * a RemoteConfigService and an okhttp3.OkHttpClient instance.
 */
public final class FitbitServiceFactory implements dagger.internal.Factory<FitbitService> {
  private final ServicesModule module;

  private final dagger.internal.Provider<AuthenticationService> authenticationProvider;

  /**
   * Supplies the RemoteConfigService that is passed second to provideFitbitService.
   */
  private final dagger.internal.Provider<RemoteConfigService> tokenStoreProvider;

  private final dagger.internal.Provider<okhttp3.OkHttpClient> httpClientProvider;

  public FitbitServiceFactory(ServicesModule module,
      dagger.internal.Provider<AuthenticationService> authenticationProvider,
      dagger.internal.Provider<RemoteConfigService> tokenStoreProvider, dagger.internal.Provider<okhttp3.OkHttpClient> httpClientProvider) {
    this.module = module;
    this.authenticationProvider = authenticationProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public FitbitService get() {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // authentication, remote config, HTTP client; a provider that throws stops the rest from being
    // called.
    return proxyProvide(module, authenticationProvider.get(), tokenStoreProvider.get(), httpClientProvider.get());
  }

  public static FitbitServiceFactory create(ServicesModule module,
      dagger.internal.Provider<AuthenticationService> authenticationProvider,
      dagger.internal.Provider<RemoteConfigService> tokenStoreProvider, dagger.internal.Provider<okhttp3.OkHttpClient> httpClientProvider) {
    return new FitbitServiceFactory(module, authenticationProvider, tokenStoreProvider, httpClientProvider);
  }

  public static FitbitService proxyProvide(ServicesModule instance,
      AuthenticationService authentication, RemoteConfigService tokenStore, okhttp3.OkHttpClient httpClient) {
    // A null from provideFitbitService makes checkNotNullFromProvides throw NullPointerException
    // rather than return.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFitbitService(authentication, tokenStore, httpClient));
  }
}

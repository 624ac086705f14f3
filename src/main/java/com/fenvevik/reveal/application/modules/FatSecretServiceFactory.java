/*
 * Supplies a FatSecretService by fetching an OkHttpClient and a CountryServiceImpl from providers
 * and passing them, in that order, to AppModule.provideFatSecretService. Unlike the other
 * factories here, it goes through AppModule.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.FatSecretService;
import okhttp3.OkHttpClient;

public final class FatSecretServiceFactory implements dagger.internal.Factory<FatSecretService> {
  private final AppModule module;

  private final dagger.internal.Provider<OkHttpClient> httpClient;

  /**
   * sessionService holds a CountryServiceImpl provider, and the module receives it as its second
   * argument.
   */
  private final dagger.internal.Provider<CountryServiceImpl> sessionService;

  public FatSecretServiceFactory(AppModule module, dagger.internal.Provider<OkHttpClient> httpClient,
      dagger.internal.Provider<CountryServiceImpl> sessionService) {
    this.module = module;
    this.httpClient = httpClient;
    this.sessionService = sessionService;
  }

  public static FatSecretServiceFactory create(AppModule module,
      dagger.internal.Provider<OkHttpClient> httpClient, dagger.internal.Provider<CountryServiceImpl> sessionService) {
    return new FatSecretServiceFactory(module, httpClient, sessionService);
  }

  public static FatSecretService provideFatSecretService(AppModule module, OkHttpClient httpClient,
      CountryServiceImpl sessionService) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(module.provideFatSecretService(httpClient, sessionService));
  }

  @Override
  public FatSecretService get() {
    // Both providers are resolved on every call, the client first.
    return provideFatSecretService(module, httpClient.get(), sessionService.get());
  }
}

package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.FitbitService;
import com.fenvevik.reveal.services.RemoteConfigService;

/**
 * Builds FitbitService through ServicesModule.provideFitbitService from an AuthenticationService,
 * a RemoteConfigService and an okhttp3.z_2 instance.
 */
public final class FitbitServiceFactory implements U5.c_2<FitbitService> {
  private final ServicesModule module;

  private final U5.f_2<AuthenticationService> authenticationProvider;

  /**
   * tokenStoreProvider supplies the RemoteConfigService argument.
   */
  private final U5.f_2<RemoteConfigService> tokenStoreProvider;

  private final U5.f_2<okhttp3.z_2> httpClientProvider;

  public FitbitServiceFactory(ServicesModule module,
      U5.f_2<AuthenticationService> authenticationProvider,
      U5.f_2<RemoteConfigService> tokenStoreProvider, U5.f_2<okhttp3.z_2> httpClientProvider) {
    this.module = module;
    this.authenticationProvider = authenticationProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public FitbitService get() {
    // Providers are asked left to right. If one throws, later ones are not asked and no service is
    // built.
    return proxyProvide(module, authenticationProvider.get(), tokenStoreProvider.get(), httpClientProvider.get());
  }

  public static FitbitServiceFactory create(ServicesModule module,
      U5.f_2<AuthenticationService> authenticationProvider,
      U5.f_2<RemoteConfigService> tokenStoreProvider, U5.f_2<okhttp3.z_2> httpClientProvider) {
    return new FitbitServiceFactory(module, authenticationProvider, tokenStoreProvider, httpClientProvider);
  }

  public static FitbitService proxyProvide(ServicesModule instance,
      AuthenticationService authentication, RemoteConfigService tokenStore, okhttp3.z_2 httpClient) {
    return U5.e_2.d(instance.provideFitbitService(authentication, tokenStore, httpClient));
  }
}

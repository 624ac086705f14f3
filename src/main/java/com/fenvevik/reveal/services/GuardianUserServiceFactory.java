/*
 * Builds GuardianUserService from an OkHttpClient and a RemoteConfigService, taken either from
 * providers or from instances passed in.
 */
package com.fenvevik.reveal.services;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GuardianUserServiceFactory implements Factory<GuardianUserService> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  public GuardianUserServiceFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider) {
    this.httpClientProvider = httpClientProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public GuardianUserService get() {
    // Each call asks both providers again and returns a new service; this class caches nothing.
    return newInstance(httpClientProvider.get(), remoteConfigServiceProvider.get());
  }

  public static GuardianUserServiceFactory create(Provider<OkHttpClient> httpClientProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider) {
    return new GuardianUserServiceFactory(httpClientProvider, remoteConfigServiceProvider);
  }

  /**
   * Constructs the service directly from the supplied dependencies, without any provider.
   */
  public static GuardianUserService newInstance(OkHttpClient httpClient,
      RemoteConfigService remoteConfigService) {
    return new GuardianUserService(httpClient, remoteConfigService);
  }
}

package com.fenvevik.reveal.services;

import providers.Factory;
import providers.Provider2;

import okhttp3.OkHttpClient;

public final class ClinicServiceFactory implements Factory<ClinicService> {
  private final Provider2<OkHttpClient> clientProvider;

  private final Provider2<RemoteConfigService> repositoryProvider;

  private final Provider2<CountryServiceImpl> dataProvider;

  public ClinicServiceFactory(
      Provider2<OkHttpClient> clientProvider,
      Provider2<RemoteConfigService> repositoryProvider,
      Provider2<CountryServiceImpl> dataProvider) {
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ClinicService get() {
    return newInstance(clientProvider.get(), repositoryProvider.get(), dataProvider.get());
  }

  public static ClinicServiceFactory create(
      Provider2<OkHttpClient> clientProvider,
      Provider2<RemoteConfigService> repositoryProvider,
      Provider2<CountryServiceImpl> dataProvider) {
    return new ClinicServiceFactory(clientProvider, repositoryProvider, dataProvider);
  }

  /**
   * Builds directly from the given objects without going through any provider.
   */
  public static ClinicService newInstance(
      OkHttpClient client,
      RemoteConfigService repository,
      CountryServiceImpl data) {
    return new ClinicService(client, repository, data);
  }
}

/*
 * Dagger-style factory that builds a ClinicService from an OkHttpClient, a RemoteConfigService and
 * a CountryServiceImpl, each supplied by its own Provider. create wraps the three providers in a
 * factory, and get pulls one value from each provider and passes them to newInstance, which calls
 * the ClinicService constructor directly.
 */
package com.fenvevik.reveal.services;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ClinicServiceFactory implements Factory<ClinicService> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RemoteConfigService> repositoryProvider;

  private final Provider<CountryServiceImpl> dataProvider;

  public ClinicServiceFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<RemoteConfigService> repositoryProvider,
      Provider<CountryServiceImpl> dataProvider) {
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ClinicService get() {
    // Each call asks every provider again and constructs a new ClinicService, so no instance is
    // kept here.
    return newInstance(clientProvider.get(), repositoryProvider.get(), dataProvider.get());
  }

  public static ClinicServiceFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<RemoteConfigService> repositoryProvider,
      Provider<CountryServiceImpl> dataProvider) {
    return new ClinicServiceFactory(clientProvider, repositoryProvider, dataProvider);
  }

  public static ClinicService newInstance(
      OkHttpClient client,
      RemoteConfigService repository,
      CountryServiceImpl data) {
    return new ClinicService(client, repository, data);
  }
}

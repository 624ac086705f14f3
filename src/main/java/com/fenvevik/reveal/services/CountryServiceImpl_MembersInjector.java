package com.fenvevik.reveal.services;

import preferences.DeviceTypeStore;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CountryServiceImpl_MembersInjector implements MembersInjector<CountryServiceImpl> {
  @Override
  public void injectMembers(CountryServiceImpl instance) {
    injectDependency(instance, languageProvider.get());
  }

  private final Provider<DeviceTypeStore> languageProvider;

  public CountryServiceImpl_MembersInjector(Provider<DeviceTypeStore> languageProvider) {
    this.languageProvider = languageProvider;
  }

  /**
   * Assigns the package-private field directly, so languageStore must stay non-private and in this
   * package.
   */
  public static void injectDependency(CountryServiceImpl instance, DeviceTypeStore language) {
    instance.languageStore = language;
  }
}

/*
 * Assigns the languageStore field of an existing CountryServiceImpl from a Provider.
 */
package com.fenvevik.reveal.services;

import preferences.StringPreference;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CountryServiceImpl_MembersInjector implements MembersInjector<CountryServiceImpl> {
  @Override
  public void injectMembers(CountryServiceImpl instance) {
    injectDependency(instance, languageProvider.get());
  }

  private final Provider<StringPreference> languageProvider;

  public CountryServiceImpl_MembersInjector(Provider<StringPreference> languageProvider) {
    this.languageProvider = languageProvider;
  }

  /**
   * Static so the factory can inject without an injector instance; writes the package-visible
   * field directly, replacing any earlier value.
   */
  public static void injectDependency(CountryServiceImpl instance, StringPreference language) {
    instance.languageStore = language;
  }
}

/*
 * Dagger members injector for CountrySelectionActivity. It holds one provider, and each
 * injectMembers call pulls a value from it and passes it to the static setter, which can also be
 * called directly with a ready value.
 */
package com.fenvevik.reveal.activities;

import preferences.StringPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the single countryRepository field of CountrySelectionActivity from a StringPreference
 * provider.
 */
public final class CountrySelectionActivityMembersInjector implements MembersInjector<CountrySelectionActivity> {
  private final Provider<StringPreference> countryRepositoryProvider;

  public CountrySelectionActivityMembersInjector(
      Provider<StringPreference> countryRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public void injectMembers(CountrySelectionActivity instance) {
    // get() runs on every injection. Whether activities share one preference depends on the
    // binding behind the provider.
    injectCountryRepository(instance, countryRepositoryProvider.get());
  }

  public static void injectCountryRepository(CountrySelectionActivity instance,
      StringPreference countryRepository) {
    instance.countryRepository = countryRepository;
  }
}

/*
 * Builds CountryServiceImpl for dependency injection in two steps: constructor injection with the
 * context, LocalizationService, selection store and locale store, then field injection of
 * languageStore through CountryServiceImpl_MembersInjector. Each dependency comes from its own
 * Provider, read anew on every get().
 */
package com.fenvevik.reveal.services;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import preferences.StringPreference;
import preferences.IntPreference;

public final class CountryServiceImpl_Factory implements Factory<CountryServiceImpl> {
  /**
   * Feeds only the languageStore field, never the constructor.
   */
  private final Provider<StringPreference> languageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocalizationService> preferencesProvider;

  private final Provider<IntPreference> selectionProvider;

  private final Provider<StringPreference> localeStoreProvider;

  /**
   * languageProvider comes last here but feeds the only field injection; swapping it with
   * localeStoreProvider would swap the two StringPreference instances.
   */
  public CountryServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<LocalizationService> preferencesProvider,
      Provider<IntPreference> selectionProvider,
      Provider<StringPreference> localeStoreProvider,
      Provider<StringPreference> languageProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.selectionProvider = selectionProvider;
    this.localeStoreProvider = localeStoreProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public CountryServiceImpl get() {
    // Constructor first, so loadCountries has already run when languageStore is assigned; every
    // get() yields a new instance and a new database read.
    CountryServiceImpl instance = newInstance(contextProvider.get(), preferencesProvider.get(), selectionProvider.get(), localeStoreProvider.get());
    CountryServiceImpl_MembersInjector.injectDependency(instance, languageProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static CountryServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocalizationService> preferencesProvider,
      Provider<IntPreference> selectionProvider,
      Provider<StringPreference> localeStoreProvider,
      Provider<StringPreference> languageProvider) {
    return new CountryServiceImpl_Factory(contextProvider, preferencesProvider, selectionProvider, localeStoreProvider, languageProvider);
  }

  /**
   * Creates an instance without field injection; languageStore stays null until injectDependency
   * is called.
   */
  public static CountryServiceImpl newInstance(Context context,
      LocalizationService localizationService, IntPreference selectionStore,
      StringPreference localeStore) {
    return new CountryServiceImpl(context, localizationService, selectionStore, localeStore);
  }
}

/*
 * Supplies the BooleanPreference made by PreferencesModule.provideShouldCheckForEmancipation,
 * fetching the SharedPreferences from preferencesProvider whenever get is called.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

public final class ProvideShouldCheckForEmancipationFactory implements dagger.internal.Factory<preferences.BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ProvideShouldCheckForEmancipationFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideShouldCheckForEmancipationFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    // Returns a new factory per call, passing both arguments straight to the constructor.
    return new ProvideShouldCheckForEmancipationFactory(module, preferencesProvider);
  }

  public static preferences.BooleanPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    // A null from provideShouldCheckForEmancipation becomes a NullPointerException here, so
    // callers never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideShouldCheckForEmancipation(preferences));
  }

  @Override
  public preferences.BooleanPreference get() {
    // Nothing is cached; each call reads the provider and calls the module again.
    return provideInstance(module, preferencesProvider.get());
  }
}

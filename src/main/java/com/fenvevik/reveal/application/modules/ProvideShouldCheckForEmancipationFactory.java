package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Supplies the should-check-for-emancipation flag as a BooleanPreference. PreferencesModule builds
 * it from the SharedPreferences given by preferencesProvider.
 */
public final class ProvideShouldCheckForEmancipationFactory implements U5.Factory<prefs.BooleanPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public ProvideShouldCheckForEmancipationFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideShouldCheckForEmancipationFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new ProvideShouldCheckForEmancipationFactory(module, preferencesProvider);
  }

  public static prefs.BooleanPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.Preconditions.d(module.provideShouldCheckForEmancipation(preferences));
  }

  @Override
  public prefs.BooleanPreference get() {
    return provideInstance(module, preferencesProvider.get());
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Supplies the Google Fit integration state as a BooleanPreference. PreferencesModule builds it
 * over the SharedPreferences from preferencesProvider.
 */
public final class ProvideGoogleFitIntegrationStateFactory implements U5.Factory<prefs.BooleanPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public ProvideGoogleFitIntegrationStateFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideGoogleFitIntegrationStateFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new ProvideGoogleFitIntegrationStateFactory(module, preferencesProvider);
  }

  public static prefs.BooleanPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.Preconditions.d(module.provideGoogleFitIntegrationState(preferences));
  }

  @Override
  public prefs.BooleanPreference get() {
    return provideInstance(module, preferencesProvider.get());
  }
}

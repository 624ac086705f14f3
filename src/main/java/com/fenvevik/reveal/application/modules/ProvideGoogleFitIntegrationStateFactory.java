/*
 * Supplies a BooleanPreference made by PreferencesModule from the SharedPreferences that
 * preferencesProvider yields each time get runs.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

public final class ProvideGoogleFitIntegrationStateFactory implements dagger.internal.Factory<preferences.BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ProvideGoogleFitIntegrationStateFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    // Stores both references unchanged; neither is checked for null, so a missing provider fails
    // only inside get.
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideGoogleFitIntegrationStateFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new ProvideGoogleFitIntegrationStateFactory(module, preferencesProvider);
  }

  public static preferences.BooleanPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    // The module's result passes through unchanged when non-null; a null result raises
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGoogleFitIntegrationState(preferences));
  }

  @Override
  public preferences.BooleanPreference get() {
    // Every call resolves the SharedPreferences afresh and reaches the module again.
    return provideInstance(module, preferencesProvider.get());
  }
}

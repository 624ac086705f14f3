package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

/**
 * Yields the BooleanPreference from PreferencesModule.provideShouldCallMigrationApi. Several
 * factories here return BooleanPreference, so the factory class decides which stored flag a
 * consumer receives.
 */
public final class PreferencesStoreProviderF implements U5.c_2<BooleanPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public PreferencesStoreProviderF(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreProviderF create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreProviderF(module, preferencesProvider);
  }

  public static BooleanPreference providePreferencesStoreF(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.e_2.d(module.provideShouldCallMigrationApi(preferences));
  }

  /**
   * SharedPreferences is resolved on every call, and nothing is cached in this class.
   */
  @Override
  public BooleanPreference get() {
    return providePreferencesStoreF(module, preferencesProvider.get());
  }
}

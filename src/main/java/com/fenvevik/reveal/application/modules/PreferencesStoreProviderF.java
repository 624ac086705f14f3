package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

/**
 * Yields the BooleanPreference from PreferencesModule.provideShouldCallMigrationApi. Several
 * factories here return BooleanPreference, so the factory class decides which stored flag a
 * consumer receives.
 */
public final class PreferencesStoreProviderF implements dagger.internal.Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreProviderF(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreProviderF create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreProviderF(module, preferencesProvider);
  }

  public static BooleanPreference providePreferencesStoreF(PreferencesModule module,
      SharedPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideShouldCallMigrationApi(preferences));
  }

  /**
   * SharedPreferences is resolved on every call, and nothing is cached in this class.
   */
  @Override
  public BooleanPreference get() {
    return providePreferencesStoreF(module, preferencesProvider.get());
  }
}

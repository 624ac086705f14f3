package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.IntPreference;

/**
 * Yields the IntPreference from PreferencesModule.provideLogbookView. Other factories also return
 * IntPreference, so choosing this class is what selects the logbook view value.
 */
public final class PreferencesStoreProviderG0 implements dagger.internal.Factory<IntPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreProviderG0(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreProviderG0 create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreProviderG0(module, preferencesProvider);
  }

  public static IntPreference providePreferencesStoreG0(PreferencesModule module,
      SharedPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLogbookView(preferences));
  }

  /**
   * Resolves SharedPreferences and calls the module on every call. No result is kept here.
   */
  @Override
  public IntPreference get() {
    return providePreferencesStoreG0(module, preferencesProvider.get());
  }
}

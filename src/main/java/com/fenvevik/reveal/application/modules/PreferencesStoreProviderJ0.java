package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

/**
 * Yields the LongPreference from PreferencesModule.provideSmartBgNextWeek. Other factories also
 * produce LongPreference, so the factory class selects which stored value a consumer gets.
 */
public final class PreferencesStoreProviderJ0 implements dagger.internal.Factory<LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreProviderJ0(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreProviderJ0 create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreProviderJ0(module, preferencesProvider);
  }

  public static LongPreference providePreferencesStoreJ0(PreferencesModule module,
      SharedPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesSmartBgNextWeek(preferences));
  }

  /**
   * Resolves SharedPreferences on every call, and nothing is cached here.
   */
  @Override
  public LongPreference get() {
    return providePreferencesStoreJ0(module, preferencesProvider.get());
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

/**
 * Yields the LongPreference from PreferencesModule.provideSmartBgNextWeek. Other factories also
 * produce LongPreference, so the factory class selects which stored value a consumer gets.
 */
public final class PreferencesStoreProviderJ0 implements U5.c_2<LongPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public PreferencesStoreProviderJ0(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreProviderJ0 create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreProviderJ0(module, preferencesProvider);
  }

  public static LongPreference providePreferencesStoreJ0(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.e_2.d(module.provideSmartBgNextWeek(preferences));
  }

  /**
   * Resolves SharedPreferences on every call, and nothing is cached here.
   */
  @Override
  public LongPreference get() {
    return providePreferencesStoreJ0(module, preferencesProvider.get());
  }
}

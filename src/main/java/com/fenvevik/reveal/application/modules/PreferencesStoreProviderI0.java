package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

/**
 * Yields the LongPreference from PreferencesModule.provideSmartBgNextDay. Other factories also
 * produce LongPreference, so the factory class decides which stored value a consumer receives.
 */
public final class PreferencesStoreProviderI0 implements U5.c_2<LongPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public PreferencesStoreProviderI0(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreProviderI0 create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreProviderI0(module, preferencesProvider);
  }

  public static LongPreference providePreferencesStoreI0(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.e_2.d(module.provideSmartBgNextDay(preferences));
  }

  /**
   * Resolves SharedPreferences on every call, and no preference is cached here.
   */
  @Override
  public LongPreference get() {
    return providePreferencesStoreI0(module, preferencesProvider.get());
  }
}

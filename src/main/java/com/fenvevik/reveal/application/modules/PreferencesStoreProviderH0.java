package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.IntPreference;

/**
 * Yields the IntPreference from PreferencesModule.provideMandatoryUpdateDismissCount. Other
 * factories also produce IntPreference, so the factory class selects which counter a consumer
 * gets.
 */
public final class PreferencesStoreProviderH0 implements U5.c_2<IntPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public PreferencesStoreProviderH0(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreProviderH0 create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreProviderH0(module, preferencesProvider);
  }

  public static IntPreference providePreferencesStoreH0(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.e_2.d(module.provideMandatoryUpdateDismissCount(preferences));
  }

  /**
   * SharedPreferences is resolved on every call, and no preference is kept here.
   */
  @Override
  public IntPreference get() {
    return providePreferencesStoreH0(module, preferencesProvider.get());
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.IntPreference;

/**
 * Yields the IntPreference from PreferencesModule.provideMandatoryUpdateDismissCount. Other
 * factories also produce IntPreference, so the factory class selects which counter a consumer
 * gets.
 */
public final class PreferencesStoreProviderH0 implements dagger.internal.Factory<IntPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreProviderH0(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreProviderH0 create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreProviderH0(module, preferencesProvider);
  }

  public static IntPreference providePreferencesStoreH0(PreferencesModule module,
      SharedPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMandatoryUpdateDismissCount(preferences));
  }

  /**
   * SharedPreferences is resolved on every call, and no preference is kept here.
   */
  @Override
  public IntPreference get() {
    return providePreferencesStoreH0(module, preferencesProvider.get());
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

/**
 * Yields the LongPreference from PreferencesModule.provideSmartBgNextDay. Other factories also
 * produce LongPreference, so the factory class decides which stored value a consumer receives.
 */
public final class PreferencesStoreProviderI0 implements dagger.internal.Factory<LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreProviderI0(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreProviderI0 create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreProviderI0(module, preferencesProvider);
  }

  public static LongPreference providePreferencesStoreI0(PreferencesModule module,
      SharedPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesSmartBgNextDay(preferences));
  }

  /**
   * Resolves SharedPreferences on every call, and no preference is cached here.
   */
  @Override
  public LongPreference get() {
    return providePreferencesStoreI0(module, preferencesProvider.get());
  }
}

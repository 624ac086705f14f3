package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

/**
 * Yields the BooleanPreference from PreferencesModule.provideShowSkipPopup. Other factories also
 * produce BooleanPreference, so this class is what selects the skip popup flag.
 */
public final class PreferencesStoreProviderI implements dagger.internal.Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreProviderI(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreProviderI create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreProviderI(module, preferencesProvider);
  }

  public static BooleanPreference providePreferencesStoreI(PreferencesModule module,
      SharedPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideShowSkipPopup(preferences));
  }

  /**
   * SharedPreferences is resolved and the module is called on every call.
   */
  @Override
  public BooleanPreference get() {
    return providePreferencesStoreI(module, preferencesProvider.get());
  }
}

/*
 * Turns a SharedPreferences into an IntPreference through
 * PreferencesModule.provideLegalNoticeChecked. get() fetches the SharedPreferences from its
 * provider on each call, and the static method makes the module call.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Another IntPreference source. It shares the static name provideSettingsStore with
 * CachePreferencesFactory but calls provideLegalNoticeChecked.
 */
public final class AuthPreferencesFactory implements dagger.internal.Factory<preferences.IntPreference> {
  private final PreferencesModule preferenceModule;

  private final dagger.internal.Provider<SharedPreferences> sharedPreferences;

  public AuthPreferencesFactory(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    this.preferenceModule = preferenceModule;
    // The provider is stored without being called, so no SharedPreferences is resolved at
    // construction.
    this.sharedPreferences = sharedPreferences;
  }

  public static AuthPreferencesFactory create(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    return new AuthPreferencesFactory(preferenceModule, sharedPreferences);
  }

  public static preferences.IntPreference provideSettingsStore(PreferencesModule preferenceModule,
      SharedPreferences sharedPreferences) {
    // A null result from the module method becomes a NullPointerException here instead of a null
    // binding.
    return dagger.internal.Preconditions.checkNotNull(preferenceModule.provideLegalNoticeChecked(sharedPreferences));
  }

  @Override
  public preferences.IntPreference get() {
    // The SharedPreferences is read from its provider only at this point.
    return provideSettingsStore(preferenceModule, sharedPreferences.get());
  }
}

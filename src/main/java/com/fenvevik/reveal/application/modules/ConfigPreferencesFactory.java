package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Supplies a BooleanPreference through provideGoalsSet. Several factories take more than
 * one BooleanPreference, so which slot this one fills is decided where it is wired, not here.
 */
public final class ConfigPreferencesFactory implements dagger.internal.Factory<preferences.BooleanPreference> {
  private final PreferencesModule preferenceModule;

  private final dagger.internal.Provider<SharedPreferences> sharedPreferences;

  public ConfigPreferencesFactory(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    this.preferenceModule = preferenceModule;
    this.sharedPreferences = sharedPreferences;
  }

  public static ConfigPreferencesFactory create(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    return new ConfigPreferencesFactory(preferenceModule, sharedPreferences);
  }

  public static preferences.BooleanPreference provideCache(PreferencesModule preferenceModule,
      SharedPreferences sharedPreferences) {
    return dagger.internal.Preconditions.checkNotNull(preferenceModule.provideGoalsSet(sharedPreferences));
  }

  @Override
  public preferences.BooleanPreference get() {
    return provideCache(preferenceModule, sharedPreferences.get());
  }
}

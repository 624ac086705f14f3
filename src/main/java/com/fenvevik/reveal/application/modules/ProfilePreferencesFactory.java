package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Second LongPreference source alongside SessionPreferencesFactory; this one calls
 * provideProfilePreferences.
 */
public final class ProfilePreferencesFactory implements di.Factory<preferences.LongPreference> {
  private final PreferencesModule preferenceModule;

  private final di.Provider2<SharedPreferences> sharedPreferences;

  public ProfilePreferencesFactory(PreferencesModule preferenceModule,
      di.Provider2<SharedPreferences> sharedPreferences) {
    this.preferenceModule = preferenceModule;
    this.sharedPreferences = sharedPreferences;
  }

  public static ProfilePreferencesFactory create(PreferencesModule preferenceModule,
      di.Provider2<SharedPreferences> sharedPreferences) {
    return new ProfilePreferencesFactory(preferenceModule, sharedPreferences);
  }

  /**
   * The static name ends in B, but the module method provideProfilePreferences decides what is
   * returned.
   */
  public static preferences.LongPreference provideSecureStoreB(PreferencesModule preferenceModule,
      SharedPreferences sharedPreferences) {
    return di.Preconditions.checkNotNull(preferenceModule.provideProfilePreferences(sharedPreferences));
  }

  @Override
  public preferences.LongPreference get() {
    return provideSecureStoreB(preferenceModule, sharedPreferences.get());
  }
}

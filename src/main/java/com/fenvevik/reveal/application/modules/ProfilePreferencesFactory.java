/*
 * Produces a LongPreference from a SharedPreferences through PreferencesModule.provideLastSync.
 * get() supplies the SharedPreferences from its provider, and the static method makes the call and
 * the null check.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Second LongPreference source alongside SessionPreferencesFactory; this one calls
 * provideLastSync.
 */
public final class ProfilePreferencesFactory implements dagger.internal.Factory<preferences.LongPreference> {
  private final PreferencesModule preferenceModule;

  private final dagger.internal.Provider<SharedPreferences> sharedPreferences;

  public ProfilePreferencesFactory(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    this.preferenceModule = preferenceModule;
    // The provider is stored unresolved and only called from get().
    this.sharedPreferences = sharedPreferences;
  }

  public static ProfilePreferencesFactory create(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    return new ProfilePreferencesFactory(preferenceModule, sharedPreferences);
  }

  /**
   * The static name ends in B, but the module method provideLastSync decides what is
   * returned.
   */
  public static preferences.LongPreference provideSecureStoreB(PreferencesModule preferenceModule,
      SharedPreferences sharedPreferences) {
    // A null from the module becomes a NullPointerException instead of a null LongPreference.
    return dagger.internal.Preconditions.checkNotNull(preferenceModule.provideLastSync(sharedPreferences));
  }

  @Override
  public preferences.LongPreference get() {
    // Reads the SharedPreferences provider again on every call.
    return provideSecureStoreB(preferenceModule, sharedPreferences.get());
  }
}

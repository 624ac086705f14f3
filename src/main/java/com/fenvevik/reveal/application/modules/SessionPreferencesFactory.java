package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Shares the LongPreference type with ProfilePreferencesFactory. This one goes through
 * provideLastSyncUi, so binding the wrong factory raises no type error.
 */
public final class SessionPreferencesFactory implements dagger.internal.Factory<preferences.LongPreference> {
  private final PreferencesModule preferenceModule;

  private final dagger.internal.Provider<SharedPreferences> sharedPreferences;

  public SessionPreferencesFactory(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    this.preferenceModule = preferenceModule;
    this.sharedPreferences = sharedPreferences;
  }

  public static SessionPreferencesFactory create(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    return new SessionPreferencesFactory(preferenceModule, sharedPreferences);
  }

  /**
   * Despite the method name, this only passes sharedPreferences on to provideLastSyncUi.
   */
  public static preferences.LongPreference provideSecureStore(PreferencesModule preferenceModule,
      SharedPreferences sharedPreferences) {
    return dagger.internal.Preconditions.checkNotNull(preferenceModule.provideLastSyncUi(sharedPreferences));
  }

  @Override
  public preferences.LongPreference get() {
    return provideSecureStore(preferenceModule, sharedPreferences.get());
  }
}

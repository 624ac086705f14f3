package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * One of three factories that yield preferences.IntPreference from a SharedPreferences. Only the
 * module method, providePromoCardDisplayCount here, tells them apart.
 */
public final class CachePreferencesFactory implements dagger.internal.Factory<preferences.IntPreference> {
  private final PreferencesModule preferenceModule;

  private final dagger.internal.Provider<SharedPreferences> sharedPreferences;

  public CachePreferencesFactory(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    this.preferenceModule = preferenceModule;
    this.sharedPreferences = sharedPreferences;
  }

  public static CachePreferencesFactory create(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    return new CachePreferencesFactory(preferenceModule, sharedPreferences);
  }

  /**
   * AuthPreferencesFactory has a static method with this same name that calls
   * provideLegalNoticeChecked instead, so always qualify calls with the class.
   */
  public static preferences.IntPreference provideSettingsStore(PreferencesModule preferenceModule,
      SharedPreferences sharedPreferences) {
    return dagger.internal.Preconditions.checkNotNull(preferenceModule.providePromoCardDisplayCount(sharedPreferences));
  }

  @Override
  public preferences.IntPreference get() {
    return provideSettingsStore(preferenceModule, sharedPreferences.get());
  }
}

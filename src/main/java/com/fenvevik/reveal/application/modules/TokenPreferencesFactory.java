/*
 * Produces an IntPreference from a SharedPreferences through
 * PreferencesModule.provideReviewSettingPopupState. get() resolves the SharedPreferences provider
 * and delegates to the static method, which also makes the null check.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Third IntPreference source, calling provideReviewSettingPopupState. Only the module method separates it
 * from the cache and auth factories.
 */
public final class TokenPreferencesFactory implements dagger.internal.Factory<preferences.IntPreference> {
  private final PreferencesModule preferenceModule;

  private final dagger.internal.Provider<SharedPreferences> sharedPreferences;

  public TokenPreferencesFactory(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    this.preferenceModule = preferenceModule;
    // The provider is stored without being called, so nothing is resolved at construction.
    this.sharedPreferences = sharedPreferences;
  }

  public static TokenPreferencesFactory create(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    return new TokenPreferencesFactory(preferenceModule, sharedPreferences);
  }

  public static preferences.IntPreference provideSettingsStoreB(PreferencesModule preferenceModule,
      SharedPreferences sharedPreferences) {
    // Throws NullPointerException if the module method returns null.
    return dagger.internal.Preconditions.checkNotNull(preferenceModule.provideReviewSettingPopupState(sharedPreferences));
  }

  @Override
  public preferences.IntPreference get() {
    // The SharedPreferences provider is read afresh on each call.
    return provideSettingsStoreB(preferenceModule, sharedPreferences.get());
  }
}

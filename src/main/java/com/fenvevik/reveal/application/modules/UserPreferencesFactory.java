/*
 * Produces a StringPreference from a SharedPreferences through
 * PreferencesModule.provideSelectedUserType. get() resolves the SharedPreferences provider and
 * hands it to the static method, which makes the module call and the null check.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Second StringPreference source, calling provideSelectedUserType. SalesforceBlockedMessageIdFactory gives the
 * same type through providePreferenceStore.
 */
public final class UserPreferencesFactory implements dagger.internal.Factory<preferences.StringPreference> {
  private final PreferencesModule preferenceModule;

  private final dagger.internal.Provider<SharedPreferences> sharedPreferences;

  public UserPreferencesFactory(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    this.preferenceModule = preferenceModule;
    // Stores the provider unresolved, so SharedPreferences is only fetched inside get().
    this.sharedPreferences = sharedPreferences;
  }

  public static UserPreferencesFactory create(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    return new UserPreferencesFactory(preferenceModule, sharedPreferences);
  }

  public static preferences.StringPreference providePreferenceStoreB(PreferencesModule preferenceModule,
      SharedPreferences sharedPreferences) {
    // A null from the module becomes a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNull(preferenceModule.provideSelectedUserType(sharedPreferences));
  }

  @Override
  public preferences.StringPreference get() {
    // Each call reads the provider again before building.
    return providePreferenceStoreB(preferenceModule, sharedPreferences.get());
  }
}

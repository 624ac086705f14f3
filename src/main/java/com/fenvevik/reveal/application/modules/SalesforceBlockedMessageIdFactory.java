/*
 * Maps SharedPreferences to a StringPreference through the module's
 * provideSalesforceBlockedMessageId. get() resolves the SharedPreferences provider on each call
 * and delegates to the static providePreferenceStore. That method holds the only module call and
 * throws NullPointerException through checkNotNull when the module returns null. create() only
 * wraps the constructor.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Yields preferences.StringPreference through provideSalesforceBlockedMessageId. UserPreferencesFactory yields
 * the same type through provideSelectedUserType, so only the module method separates the two.
 */
public final class SalesforceBlockedMessageIdFactory implements dagger.internal.Factory<preferences.StringPreference> {
  private final PreferencesModule preferenceModule;

  private final dagger.internal.Provider<SharedPreferences> sharedPreferences;

  public SalesforceBlockedMessageIdFactory(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    this.preferenceModule = preferenceModule;
    this.sharedPreferences = sharedPreferences;
  }

  public static SalesforceBlockedMessageIdFactory create(PreferencesModule preferenceModule,
      dagger.internal.Provider<SharedPreferences> sharedPreferences) {
    return new SalesforceBlockedMessageIdFactory(preferenceModule, sharedPreferences);
  }

  public static preferences.StringPreference providePreferenceStore(PreferencesModule preferenceModule,
      SharedPreferences sharedPreferences) {
    return dagger.internal.Preconditions.checkNotNull(preferenceModule.provideSalesforceBlockedMessageId(sharedPreferences));
  }

  @Override
  public preferences.StringPreference get() {
    // The provider is read here, not in the constructor, so each get() passes the
    // SharedPreferences current at that call.
    return providePreferenceStore(preferenceModule, sharedPreferences.get());
  }
}

/*
 * Resolves a SharedPreferences on every get and hands it to provideGetNhiData, returning that
 * method's result only when it is non-null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Yields a StringPreference rather than a boolean or long preference. PreferencesModule builds it
 * from the SharedPreferences given by preferencesProvider.
 */
public final class ProvideGetNhiDataFactory implements dagger.internal.Factory<preferences.StringPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ProvideGetNhiDataFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    // Only keeps the module and the provider; the provider is not queried until get.
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideGetNhiDataFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new ProvideGetNhiDataFactory(module, preferencesProvider);
  }

  public static preferences.StringPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws NullPointerException instead of passing on a null from
    // provideGetNhiData, so a caller either gets a StringPreference or an exception.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetNhiData(preferences));
  }

  @Override
  public preferences.StringPreference get() {
    // No caching: every call reads preferencesProvider and calls the module again.
    return provideInstance(module, preferencesProvider.get());
  }
}

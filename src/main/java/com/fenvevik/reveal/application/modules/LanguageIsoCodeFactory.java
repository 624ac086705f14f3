/*
 * Wires SharedPreferences into PreferencesModule.provideLanguageIsoCode. get() reads the
 * preferences provider and forwards through proxyProvide, which also serves callers that already
 * hold both values.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.StringPreference;

/**
 * The value supplied is a StringPreference built by PreferencesModule.provideLanguageIsoCode from
 * the provided SharedPreferences.
 */
public final class LanguageIsoCodeFactory implements dagger.internal.Factory<StringPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public LanguageIsoCodeFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    // Runs the module method on every call; whether the same StringPreference comes back depends
    // on the module, not on this class.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static LanguageIsoCodeFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new LanguageIsoCodeFactory(module, preferencesProvider);
  }

  public static StringPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws NullPointerException on a null return.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLanguageIsoCode(preferences));
  }
}

/*
 * Pairs a PreferencesModule with a SharedPreferences provider; get() fetches the preferences and
 * routes them through the static method, which throws rather than returning null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

/**
 * Yields the StringPreference from provideSensitiveDataVersion, built over SharedPreferences.
 */
public final class SensitiveDataVersionFactory implements Factory<StringPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public SensitiveDataVersionFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    // Each call reads the provider anew and asks the module again, so this class holds no
    // preference of its own between calls.
    return provideSensitiveDataVersion(module, preferencesProvider.get());
  }

  public static SensitiveDataVersionFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    // Same as the constructor: the provider is stored, not read, so SharedPreferences is not
    // touched until get().
    return new SensitiveDataVersionFactory(module, preferencesProvider);
  }

  public static StringPreference provideSensitiveDataVersion(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideSensitiveDataVersion(preferences));
  }
}

/*
 * Passes calls to PreferencesModule.provideFontScaled in the Factory form Dagger expects for
 * StringPreference. The module and a SharedPreferences provider are stored at construction.
 * provideProxy makes the module call and throws NullPointerException on a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a StringPreference through provideFontScaled. Each get() queries the SharedPreferences
 * provider and calls the module again.
 */
public final class FontScaledFactory implements Factory<StringPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public FontScaledFactory(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static FontScaledFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new FontScaledFactory(module, preferencesProvider);
  }

  /**
   * The static form lets code that already holds a SharedPreferences reach the same module call
   * directly, without the provider stored in this factory; instance must be non-null.
   */
  public static StringPreference provideProxy(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideFontScaled(preferences));
  }

  @Override
  public StringPreference get() {
    return provideProxy(module, preferencesProvider.get());
  }
}

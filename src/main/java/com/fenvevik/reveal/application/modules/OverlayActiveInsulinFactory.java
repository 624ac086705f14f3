/*
 * Yields a BooleanPreference by handing PreferencesModule.provideOverlayActiveInsulin the
 * SharedPreferences taken from a provider when get() is called; the static method throws rather
 * than passing on a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class OverlayActiveInsulinFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public OverlayActiveInsulinFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Every call reads the provider and asks the module afresh, so two calls may return different
    // objects.
    return provideOverlayActiveInsulin(module, preferencesProvider.get());
  }

  public static OverlayActiveInsulinFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    // Equivalent to the constructor: the provider is only stored, so no SharedPreferences is
    // fetched until get().
    return new OverlayActiveInsulinFactory(module, preferencesProvider);
  }

  public static BooleanPreference provideOverlayActiveInsulin(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayActiveInsulin(preferences));
  }
}

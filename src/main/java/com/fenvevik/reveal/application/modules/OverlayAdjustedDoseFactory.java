/*
 * Produces a BooleanPreference from PreferencesModule.provideOverlayAdjustedDose, with the
 * SharedPreferences it needs drawn from a provider each time get() runs; a null from the module is
 * turned into an exception.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class OverlayAdjustedDoseFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public OverlayAdjustedDoseFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // No value is remembered between calls; the provider and the module are both asked again each
    // time.
    return provideOverlayAdjustedDose(module, preferencesProvider.get());
  }

  public static OverlayAdjustedDoseFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new OverlayAdjustedDoseFactory(module, preferencesProvider);
  }

  public static BooleanPreference provideOverlayAdjustedDose(
      PreferencesModule instance, SharedPreferences preferences) {
    // checkNotNullFromProvides raises NullPointerException on a null result instead of returning
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayAdjustedDose(preferences));
  }
}

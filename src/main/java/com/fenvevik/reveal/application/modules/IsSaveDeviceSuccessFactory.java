/*
 * Turns SharedPreferences into a BooleanPreference via
 * PreferencesModule.provideIsSaveDeviceSuccess: get() pulls the preferences from its provider,
 * passes them with the module to the static method, and that method throws if the module gives
 * back null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class IsSaveDeviceSuccessFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public IsSaveDeviceSuccessFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // The preferences provider is consulted on each call, and nothing is kept between calls.
    return provideIsSaveDeviceSuccess(module, preferencesProvider.get());
  }

  public static IsSaveDeviceSuccessFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new IsSaveDeviceSuccessFactory(module, preferencesProvider);
  }

  public static BooleanPreference provideIsSaveDeviceSuccess(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsSaveDeviceSuccess(preferences));
  }
}

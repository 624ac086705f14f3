/*
 * Produces a BooleanPreference by calling PreferencesModule.provideReflectMeterCustomizePopUp with
 * a SharedPreferences resolved on each get(). The static create wires the provider, and provide
 * serves callers that already hold the SharedPreferences.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class ReflectMeterCustomizePopUpFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ReflectMeterCustomizePopUpFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Nothing is cached here: each get() returns whatever the module builds from the freshly
    // fetched SharedPreferences. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideReflectMeterCustomizePopUp(preferencesProvider.get()));
  }

  public static ReflectMeterCustomizePopUpFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new ReflectMeterCustomizePopUpFactory(module, preferencesProvider);
  }

  public static BooleanPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideReflectMeterCustomizePopUp(preferences));
  }
}

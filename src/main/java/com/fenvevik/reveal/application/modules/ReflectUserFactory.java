/*
 * Wraps PreferencesModule.provideReflectUser: get() reads SharedPreferences from its provider and
 * passes it to the module, and the static provide() does the same with an instance the caller
 * supplies. Both paths throw NullPointerException if the module returns null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference from provideReflectUser. As with the other flag factories, only
 * the binding tells it apart.
 */
public final class ReflectUserFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ReflectUserFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Resolves SharedPreferences on every call.
    return Preconditions.checkNotNullFromProvides(
        module.provideReflectUser(preferencesProvider.get()));
  }

  /**
   * Only stores the module and the provider. The SharedPreferences is not resolved until get()
   * runs.
   */
  public static ReflectUserFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new ReflectUserFactory(module, preferencesProvider);
  }

  public static BooleanPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideReflectUser(preferences));
  }
}

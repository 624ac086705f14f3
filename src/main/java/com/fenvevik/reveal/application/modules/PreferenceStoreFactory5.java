package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import inject.Factory;
import inject.Preconditions;
import inject.Provider2;
import prefs.BooleanPreference;

/**
 * Supplies the BooleanPreference from provideReflectUser. As with the other flag factories, only
 * the binding tells it apart.
 */
public final class PreferenceStoreFactory5 implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider2<SharedPreferences> preferencesProvider;

  public PreferenceStoreFactory5(
      PreferencesModule module, Provider2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Resolves SharedPreferences on every call.
    return Preconditions.checkNotNullFromProvides(
        module.provideReflectUser(preferencesProvider.get()));
  }

  public static PreferenceStoreFactory5 create(
      PreferencesModule module, Provider2<SharedPreferences> preferencesProvider) {
    return new PreferenceStoreFactory5(module, preferencesProvider);
  }

  public static BooleanPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideReflectUser(preferences));
  }
}

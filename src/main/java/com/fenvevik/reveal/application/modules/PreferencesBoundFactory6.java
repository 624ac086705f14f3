package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import injection.Factory;
import injection.Preconditions;
import injection.Provider2;
import preferences.BooleanPreference;

/**
 * Yields the BooleanPreference from provideShowConsent, despite the method being named
 * provideCache.
 */
public final class PreferencesBoundFactory6 implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider2<SharedPreferences> preferencesProvider;

  public PreferencesBoundFactory6(
      PreferencesModule module, Provider2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // SharedPreferences is fetched again on each call; nothing is cached here.
    return provideCache(module, preferencesProvider.get());
  }

  public static PreferencesBoundFactory6 create(
      PreferencesModule module, Provider2<SharedPreferences> preferencesProvider) {
    return new PreferencesBoundFactory6(module, preferencesProvider);
  }

  public static BooleanPreference provideCache(
      PreferencesModule instance, SharedPreferences preferences) {
    // A null from the module method fails here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideShowConsent(preferences));
  }
}

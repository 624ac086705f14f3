package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import injection.Factory;
import injection.Preconditions;
import injection.Provider2;
import preferences.BooleanPreference;

/**
 * Yields the BooleanPreference from provideOverlayActiveInsulin. Swapping the module call changes
 * which preference every consumer receives.
 */
public final class PreferencesBoundFactory2 implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider2<SharedPreferences> preferencesProvider;

  public PreferencesBoundFactory2(
      PreferencesModule module, Provider2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // SharedPreferences is fetched again on each call and nothing is cached here.
    return provideStore(module, preferencesProvider.get());
  }

  public static PreferencesBoundFactory2 create(
      PreferencesModule module, Provider2<SharedPreferences> preferencesProvider) {
    return new PreferencesBoundFactory2(module, preferencesProvider);
  }

  public static BooleanPreference provideStore(
      PreferencesModule instance, SharedPreferences preferences) {
    // A null from the module method fails here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayActiveInsulin(preferences));
  }
}

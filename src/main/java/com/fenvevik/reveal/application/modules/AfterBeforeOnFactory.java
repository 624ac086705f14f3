/*
 * A Dagger factory around PreferencesModule.provideAfterBeforeOn. get takes SharedPreferences from
 * the provider and passes it to the static proxy method, which rejects a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.BooleanPreference;

/**
 * Factory for the BooleanPreference from PreferencesModule.provideAfterBeforeOn. It holds no
 * value, so every get() reads the SharedPreferences provider and calls the module again.
 */
public final class AfterBeforeOnFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  /**
   * Read on each get, so the preferences it supplies can differ between calls.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public AfterBeforeOnFactory(
      PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return proxyProvideAfterBeforeOn(module, preferencesProvider.get());
  }

  /**
   * Does the same as the constructor, with a static entry point for generated wiring.
   */
  public static AfterBeforeOnFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new AfterBeforeOnFactory(module, preferencesProvider);
  }

  /**
   * Static, so callers holding a module and preferences can build the preference without a
   * factory.
   */
  public static BooleanPreference proxyProvideAfterBeforeOn(PreferencesModule instance,
      SharedPreferences preferences) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAfterBeforeOn(preferences));
  }
}

/*
 * Wraps PreferencesModule.provideRetryConsent: each get() resolves SharedPreferences and asks the
 * module for the BooleanPreference. The static provide() makes the same call with a
 * SharedPreferences the caller already has. A null result from the module raises
 * NullPointerException on both paths.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference from provideRetryConsent. Its type matches the other flag
 * factories, so a misrouted binding still compiles.
 */
public final class RetryConsentFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public RetryConsentFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // Reads the SharedPreferences provider on every call.
    return Preconditions.checkNotNullFromProvides(
        module.provideRetryConsent(preferencesProvider.get()));
  }

  /**
   * Stores the provider without resolving it, so SharedPreferences is not read until get().
   */
  public static RetryConsentFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new RetryConsentFactory(module, preferencesProvider);
  }

  /**
   * Skips the provider, because the SharedPreferences comes straight from the caller.
   */
  public static BooleanPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetryConsent(preferences));
  }
}

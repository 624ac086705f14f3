/*
 * Adapts PreferencesModule.provideLastRate to Dagger's Factory interface for LongPreference. get()
 * resolves SharedPreferences and delegates to the static proxy, which calls the module and
 * null-checks what it returns.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.LongPreference;

/**
 * Factory for the LongPreference from PreferencesModule.provideLastRate. Nothing is cached here;
 * each get() reads the SharedPreferences provider and calls the module method again.
 */
public final class LastRateFactory implements Factory<LongPreference> {
  private final PreferencesModule module;

  /**
   * Read once per get(), so no SharedPreferences reference is held between calls.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public LastRateFactory(
      PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvideLastRate(module, preferencesProvider.get());
  }

  public static LastRateFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new LastRateFactory(module, preferencesProvider);
  }

  /**
   * Usable without a factory instance; checkNotNullFromProvides throws NullPointerException if the
   * module yields null.
   */
  public static LongPreference proxyProvideLastRate(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideLastRate(preferences));
  }
}

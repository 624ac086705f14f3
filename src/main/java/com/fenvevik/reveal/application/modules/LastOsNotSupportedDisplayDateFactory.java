/*
 * Adapts PreferencesModule.provideLastOsNotSupportedDisplayDate to Dagger's Factory interface for
 * LongPreference. get() hands the resolved SharedPreferences to the static proxy method. The proxy
 * calls the module and passes the result through checkNotNullFromProvides before returning it.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.LongPreference;

/**
 * Factory for the LongPreference from PreferencesModule.provideLastOsNotSupportedDisplayDate.
 * Nothing is cached here, so each get() reads the SharedPreferences provider and calls the module
 * method again.
 */
public final class LastOsNotSupportedDisplayDateFactory implements Factory<LongPreference> {
  private final PreferencesModule module;

  /**
   * Resolved anew on every get(); its own scoping decides whether the same SharedPreferences comes
   * back each time.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public LastOsNotSupportedDisplayDateFactory(
      PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvideLastOsNotSupportedDisplayDate(module, preferencesProvider.get());
  }

  public static LastOsNotSupportedDisplayDateFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new LastOsNotSupportedDisplayDateFactory(module, preferencesProvider);
  }

  /**
   * Static so that callers holding a SharedPreferences can skip the provider; a null module result
   * throws NullPointerException.
   */
  public static LongPreference proxyProvideLastOsNotSupportedDisplayDate(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideLastOsNotSupportedDisplayDate(preferences));
  }
}

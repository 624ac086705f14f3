/*
 * Adapts PreferencesModule.provideLastSeenMessageTime to Dagger's Factory interface for
 * LongPreference. get() resolves a SharedPreferences and passes it with the module to the static
 * proxy. The proxy invokes the module method and rejects a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.LongPreference;

/**
 * Factory for the LongPreference from PreferencesModule.provideLastSeenMessageTime. Nothing is
 * cached; each get() reads the SharedPreferences provider and calls the module method again.
 */
public final class LastSeenMessageTimeFactory implements Factory<LongPreference> {
  private final PreferencesModule module;

  /**
   * Consulted on every get(), because this factory stores no SharedPreferences of its own.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public LastSeenMessageTimeFactory(
      PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvideLastSeenMessageTime(module, preferencesProvider.get());
  }

  public static LastSeenMessageTimeFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new LastSeenMessageTimeFactory(module, preferencesProvider);
  }

  /**
   * Static so that callers with a SharedPreferences already in hand need no factory; a null from
   * the module throws NullPointerException.
   */
  public static LongPreference proxyProvideLastSeenMessageTime(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideLastSeenMessageTime(preferences));
  }
}

/*
 * Supplies the IntPreference built by PreferencesModule.provideEmailCardClosingCount. Each get()
 * reads the SharedPreferences provider, then provideProxy calls the module and turns a null return
 * into a NullPointerException, so every caller either gets a non-null preference or an exception.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.IntPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EmailCardClosingCountFactory implements Factory<IntPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public EmailCardClosingCountFactory(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static EmailCardClosingCountFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new EmailCardClosingCountFactory(module, preferencesProvider);
  }

  /**
   * Lets a caller that already holds a SharedPreferences build the preference without the
   * provider; instance must be non-null because the module method is called on it.
   */
  public static IntPreference provideProxy(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideEmailCardClosingCount(preferences));
  }

  @Override
  public IntPreference get() {
    return provideProxy(module, preferencesProvider.get());
  }
}

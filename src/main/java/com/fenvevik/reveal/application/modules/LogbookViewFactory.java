/*
 * Exposes the IntPreference that PreferencesModule.provideLogbookView builds from
 * SharedPreferences. The SharedPreferences provider is read on every get(), and the module is
 * called anew each time.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.IntPreference;

public final class LogbookViewFactory implements dagger.internal.Factory<IntPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public LogbookViewFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static LogbookViewFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new LogbookViewFactory(module, preferencesProvider);
  }

  public static IntPreference provideLogbookView(PreferencesModule module,
      SharedPreferences preferences) {
    // A null from provideLogbookView becomes a NullPointerException, so callers of get() never
    // receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLogbookView(preferences));
  }

  @Override
  public IntPreference get() {
    return provideLogbookView(module, preferencesProvider.get());
  }
}

/*
 * Supplies the LongPreference made by PreferencesModule.provideAboutMeGenderLastUpdated, fetching
 * the SharedPreferences from preferencesProvider each time get is called.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

public final class ProvideAboutMeGenderLastUpdatedFactory implements dagger.internal.Factory<preferences.LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ProvideAboutMeGenderLastUpdatedFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideAboutMeGenderLastUpdatedFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new ProvideAboutMeGenderLastUpdatedFactory(module, preferencesProvider);
  }

  public static preferences.LongPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    // Callable directly when a SharedPreferences is already at hand; a null return from the module
    // becomes a NullPointerException here instead of reaching the caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAboutMeGenderLastUpdated(preferences));
  }

  @Override
  public preferences.LongPreference get() {
    // Nothing is cached, so each call queries the provider and calls the module again.
    return provideInstance(module, preferencesProvider.get());
  }
}

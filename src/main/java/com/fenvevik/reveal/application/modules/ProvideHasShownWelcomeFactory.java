/*
 * Supplies the BooleanPreference made by PreferencesModule.provideHasShownWelcome, reading the
 * SharedPreferences from preferencesProvider on each get.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

public final class ProvideHasShownWelcomeFactory implements dagger.internal.Factory<preferences.BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ProvideHasShownWelcomeFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideHasShownWelcomeFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    // Static entry that returns a new factory per call, with the same two arguments as the
    // constructor.
    return new ProvideHasShownWelcomeFactory(module, preferencesProvider);
  }

  public static preferences.BooleanPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    // Rejects a null return from provideHasShownWelcome with NullPointerException, so get never
    // yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHasShownWelcome(preferences));
  }

  @Override
  public preferences.BooleanPreference get() {
    // Nothing is kept between calls; the provider and the module are both called again each time.
    return provideInstance(module, preferencesProvider.get());
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Supplies the has-shown-welcome flag as a BooleanPreference. PreferencesModule builds it from the
 * SharedPreferences given by preferencesProvider.
 */
public final class ProvideHasShownWelcomeFactory implements U5.Factory<prefs.BooleanPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public ProvideHasShownWelcomeFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideHasShownWelcomeFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new ProvideHasShownWelcomeFactory(module, preferencesProvider);
  }

  public static prefs.BooleanPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.Preconditions.d(module.provideHasShownWelcome(preferences));
  }

  @Override
  public prefs.BooleanPreference get() {
    return provideInstance(module, preferencesProvider.get());
  }
}

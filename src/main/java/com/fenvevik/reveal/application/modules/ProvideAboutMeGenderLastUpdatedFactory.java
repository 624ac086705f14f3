package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Supplies the time the about-me gender was last updated as a LongPreference. PreferencesModule
 * builds it from the SharedPreferences given by preferencesProvider.
 */
public final class ProvideAboutMeGenderLastUpdatedFactory implements U5.Factory<prefs.LongPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public ProvideAboutMeGenderLastUpdatedFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideAboutMeGenderLastUpdatedFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new ProvideAboutMeGenderLastUpdatedFactory(module, preferencesProvider);
  }

  public static prefs.LongPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.Preconditions.d(module.provideAboutMeGenderLastUpdated(preferences));
  }

  @Override
  public prefs.LongPreference get() {
    return provideInstance(module, preferencesProvider.get());
  }
}

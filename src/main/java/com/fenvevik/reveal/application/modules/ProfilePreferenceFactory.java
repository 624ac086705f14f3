package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import U5.c_2;
import U5.e_2;
import U5.f_2;

import preferences.LongPreference;

/**
 * Factory for the LongPreference from PreferencesModule.provideLastOsNotSupportedDisplayDate.
 * Nothing is cached here, so each get() reads the SharedPreferences provider and calls the module
 * method again.
 */
public final class ProfilePreferenceFactory implements c_2<LongPreference> {
  private final PreferencesModule module;

  private final f_2<SharedPreferences> preferencesProvider;

  public ProfilePreferenceFactory(
      PreferencesModule module,
      f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvideLastOsNotSupportedDisplayDate(module, preferencesProvider.get());
  }

  public static ProfilePreferenceFactory create(PreferencesModule module,
      f_2<SharedPreferences> preferencesProvider) {
    return new ProfilePreferenceFactory(module, preferencesProvider);
  }

  public static LongPreference proxyProvideLastOsNotSupportedDisplayDate(PreferencesModule instance,
      SharedPreferences preferences) {
    return e_2.d(instance.provideLastOsNotSupportedDisplayDate(preferences));
  }
}

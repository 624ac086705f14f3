package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import U5.c_2;
import U5.e_2;
import U5.f_2;

import preferences.LongPreference;

/**
 * Factory for the LongPreference from PreferencesModule.provideLastSeenMessageTime. Nothing is
 * cached; each get() reads the SharedPreferences provider and calls the module method again.
 */
public final class SettingsProfileFactory implements c_2<LongPreference> {
  private final PreferencesModule module;

  private final f_2<SharedPreferences> preferencesProvider;

  public SettingsProfileFactory(
      PreferencesModule module,
      f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvideLastSeenMessageTime(module, preferencesProvider.get());
  }

  public static SettingsProfileFactory create(PreferencesModule module,
      f_2<SharedPreferences> preferencesProvider) {
    return new SettingsProfileFactory(module, preferencesProvider);
  }

  public static LongPreference proxyProvideLastSeenMessageTime(PreferencesModule instance,
      SharedPreferences preferences) {
    return e_2.d(instance.provideLastSeenMessageTime(preferences));
  }
}

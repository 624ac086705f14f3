package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference made by PreferencesModule.provideIsFitbitEnabled from the
 * SharedPreferences provider.
 */
public final class PreferencesCoreFactory implements U5.c_2<BooleanPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public PreferencesCoreFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return proxyProvide(module, preferencesProvider.get());
  }

  public static PreferencesCoreFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new PreferencesCoreFactory(module, preferencesProvider);
  }

  /**
   * Static, so a caller that already holds a SharedPreferences can skip the provider. A null
   * instance throws NullPointerException here.
   */
  public static BooleanPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    return U5.e_2.d(instance.provideIsFitbitEnabled(preferences));
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Supplies the HCP-configuration-activated flag as a BooleanPreference. PreferencesModule builds
 * it from the SharedPreferences given by preferencesProvider.
 */
public final class ProvideHcpConfigurationActivatedFactory implements U5.Factory<prefs.BooleanPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public ProvideHcpConfigurationActivatedFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideHcpConfigurationActivatedFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new ProvideHcpConfigurationActivatedFactory(module, preferencesProvider);
  }

  public static prefs.BooleanPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.Preconditions.d(module.provideHcpConfigurationActivated(preferences));
  }

  @Override
  public prefs.BooleanPreference get() {
    return provideInstance(module, preferencesProvider.get());
  }
}

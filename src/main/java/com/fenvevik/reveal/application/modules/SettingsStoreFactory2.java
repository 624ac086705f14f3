package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import U5.c_2;
import U5.e_2;
import U5.f_2;

import preferences.BooleanPreference;

/**
 * Factory for the BooleanPreference from PreferencesModule.providePatientAssociatedWithClinic. It
 * holds no value, so each get() reads the SharedPreferences provider and calls the module method
 * again.
 */
public final class SettingsStoreFactory2 implements c_2<BooleanPreference> {
  private final PreferencesModule module;

  private final f_2<SharedPreferences> preferencesProvider;

  public SettingsStoreFactory2(
      PreferencesModule module,
      f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return proxyProvidePatientAssociatedWithClinic(module, preferencesProvider.get());
  }

  public static SettingsStoreFactory2 create(PreferencesModule module,
      f_2<SharedPreferences> preferencesProvider) {
    return new SettingsStoreFactory2(module, preferencesProvider);
  }

  public static BooleanPreference proxyProvidePatientAssociatedWithClinic(
      PreferencesModule instance, SharedPreferences preferences) {
    return e_2.d(instance.providePatientAssociatedWithClinic(preferences));
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.DeviceTypeStore;

/**
 * Supplies only the terms-of-use version store from provideTermsOfUseVersion. SharedPreferences is
 * fetched from the provider on each get().
 */
public final class StringPreferenceFactory implements U5.c_2<DeviceTypeStore> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public StringPreferenceFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceTypeStore get() {
    // Each call reruns provideTermsOfUseVersion, so the "1.0" fallback applies whenever nothing is
    // stored.
    return proxyTermsOfUseVersion(module, preferencesProvider.get());
  }

  public static StringPreferenceFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new StringPreferenceFactory(module, preferencesProvider);
  }

  public static DeviceTypeStore proxyTermsOfUseVersion(PreferencesModule instance,
      SharedPreferences preferences) {
    return U5.e_2.d(instance.provideTermsOfUseVersion(preferences));
  }
}

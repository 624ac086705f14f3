package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Yields a DeviceTypeStore rather than a boolean or long preference. PreferencesModule builds it
 * from the SharedPreferences given by preferencesProvider.
 */
public final class ProvideGetNhiDataFactory implements U5.Factory<prefs.DeviceTypeStore> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public ProvideGetNhiDataFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideGetNhiDataFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new ProvideGetNhiDataFactory(module, preferencesProvider);
  }

  public static prefs.DeviceTypeStore provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.Preconditions.d(module.provideGetNhiData(preferences));
  }

  @Override
  public prefs.DeviceTypeStore get() {
    return provideInstance(module, preferencesProvider.get());
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.DeviceTypeStore;

/**
 * Supplies a DeviceTypeStore created by PreferencesModule.provideLastLowBloodGlucoseEvent from the
 * provided SharedPreferences.
 */
public final class LastLowBloodGlucoseEventFactory implements U5.c_2<DeviceTypeStore> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public LastLowBloodGlucoseEventFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceTypeStore get() {
    // The provider is read per call. A null provider given to the constructor fails here, not
    // earlier.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static LastLowBloodGlucoseEventFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new LastLowBloodGlucoseEventFactory(module, preferencesProvider);
  }

  public static DeviceTypeStore proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    return U5.e_2.d(instance.provideLastLowBloodGlucoseEvent(preferences));
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

/**
 * Supplies the LongPreference that PreferencesModule.provideLastBloodGlucoseSyncDate builds from
 * the provided SharedPreferences.
 */
public final class LastBloodGlucoseSyncDateFactory implements U5.c_2<LongPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public LastBloodGlucoseSyncDateFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    // Each call asks the provider again and passes the result straight to proxyProvide.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static LastBloodGlucoseSyncDateFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new LastBloodGlucoseSyncDateFactory(module, preferencesProvider);
  }

  public static LongPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    return U5.e_2.d(instance.provideLastBloodGlucoseSyncDate(preferences));
  }
}

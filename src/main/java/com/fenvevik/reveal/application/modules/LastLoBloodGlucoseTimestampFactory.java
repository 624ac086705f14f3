package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

/**
 * Supplies the LongPreference made by PreferencesModule.provideLastLoBloodGlucoseTimestamp from
 * the provided SharedPreferences.
 */
public final class LastLoBloodGlucoseTimestampFactory implements U5.c_2<LongPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public LastLoBloodGlucoseTimestampFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvide(module, preferencesProvider.get());
  }

  /**
   * Same as calling the constructor. The provider is not read until get() is called.
   */
  public static LastLoBloodGlucoseTimestampFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new LastLoBloodGlucoseTimestampFactory(module, preferencesProvider);
  }

  public static LongPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    return U5.e_2.d(instance.provideLastLoBloodGlucoseTimestamp(preferences));
  }
}

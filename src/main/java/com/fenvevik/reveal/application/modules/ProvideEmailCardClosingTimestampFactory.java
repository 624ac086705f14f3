package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Supplies the email card closing timestamp as a LongPreference. PreferencesModule builds it over
 * the SharedPreferences that preferencesProvider yields.
 */
public final class ProvideEmailCardClosingTimestampFactory implements U5.Factory<prefs.LongPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public ProvideEmailCardClosingTimestampFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideEmailCardClosingTimestampFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new ProvideEmailCardClosingTimestampFactory(module, preferencesProvider);
  }

  public static prefs.LongPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.Preconditions.d(module.provideEmailCardClosingTimestamp(preferences));
  }

  @Override
  public prefs.LongPreference get() {
    return provideInstance(module, preferencesProvider.get());
  }
}

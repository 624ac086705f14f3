package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

/**
 * Supplies the email card display timestamp as a LongPreference. PreferencesModule builds it over
 * the SharedPreferences from preferencesProvider.
 */
public final class ProvideEmailCardDisplayTimestampFactory implements U5.Factory<prefs.LongPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public ProvideEmailCardDisplayTimestampFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideEmailCardDisplayTimestampFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new ProvideEmailCardDisplayTimestampFactory(module, preferencesProvider);
  }

  public static prefs.LongPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    return U5.Preconditions.d(module.provideEmailCardDisplayTimestamp(preferences));
  }

  @Override
  public prefs.LongPreference get() {
    return provideInstance(module, preferencesProvider.get());
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

/**
 * Supplies the LongPreference built by PreferencesModule.provideLastNonMandatoryUpdateDisplayDate
 * from the provided SharedPreferences.
 */
public final class LastNonMandatoryUpdateDisplayDateFactory implements U5.c_2<LongPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public LastNonMandatoryUpdateDisplayDateFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvide(module, preferencesProvider.get());
  }

  public static LastNonMandatoryUpdateDisplayDateFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new LastNonMandatoryUpdateDisplayDateFactory(module, preferencesProvider);
  }

  /**
   * Static and stateless, so callers holding a SharedPreferences can use it directly. A null
   * instance throws NullPointerException.
   */
  public static LongPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    return U5.e_2.d(instance.provideLastNonMandatoryUpdateDisplayDate(preferences));
  }
}

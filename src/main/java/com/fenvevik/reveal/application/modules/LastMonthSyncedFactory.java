package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.IntPreference;

/**
 * Supplies the preference from PreferencesModule.provideLastMonthSynced. Unlike the sibling date
 * factories, the result type is IntPreference rather than LongPreference.
 */
public final class LastMonthSyncedFactory implements U5.c_2<IntPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public LastMonthSyncedFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    // The provider is read on each call, not when the factory is built.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static LastMonthSyncedFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new LastMonthSyncedFactory(module, preferencesProvider);
  }

  public static IntPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    return U5.e_2.d(instance.provideLastMonthSynced(preferences));
  }
}

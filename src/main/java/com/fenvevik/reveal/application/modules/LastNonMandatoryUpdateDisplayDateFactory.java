/*
 * Supplies a LongPreference created by PreferencesModule.provideLastNonMandatoryUpdateDisplayDate
 * from SharedPreferences. get() fetches the preferences from its provider and routes through the
 * static proxyProvide.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

public final class LastNonMandatoryUpdateDisplayDateFactory implements dagger.internal.Factory<LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public LastNonMandatoryUpdateDisplayDateFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvide(module, preferencesProvider.get());
  }

  /**
   * Only stores its arguments; no SharedPreferences are read until get() is called.
   */
  public static LastNonMandatoryUpdateDisplayDateFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new LastNonMandatoryUpdateDisplayDateFactory(module, preferencesProvider);
  }

  public static LongPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null instead of a
    // preference.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLastNonMandatoryUpdateDisplayDate(preferences));
  }
}

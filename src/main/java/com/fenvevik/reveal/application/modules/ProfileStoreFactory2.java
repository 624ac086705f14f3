package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import U5.c_2;
import U5.e_2;
import U5.f_2;

import preferences.LongPreference;

/**
 * Factory for the LongPreference from PreferencesModule.provideLastRate. Nothing is cached here;
 * each get() reads the SharedPreferences provider and calls the module method again.
 */
public final class ProfileStoreFactory2 implements c_2<LongPreference> {
  private final PreferencesModule module;

  private final f_2<SharedPreferences> preferencesProvider;

  public ProfileStoreFactory2(
      PreferencesModule module,
      f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvideLastRate(module, preferencesProvider.get());
  }

  public static ProfileStoreFactory2 create(PreferencesModule module,
      f_2<SharedPreferences> preferencesProvider) {
    return new ProfileStoreFactory2(module, preferencesProvider);
  }

  public static LongPreference proxyProvideLastRate(PreferencesModule instance,
      SharedPreferences preferences) {
    return e_2.d(instance.provideLastRate(preferences));
  }
}

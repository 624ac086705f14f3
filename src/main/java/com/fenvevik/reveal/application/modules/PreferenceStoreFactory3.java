package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import U5.c_2;
import U5.e_2;
import U5.f_2;

import preferences.BooleanPreference;

/**
 * Factory for the BooleanPreference from PreferencesModule.provideAfterBeforeOn. It holds no
 * value, so every get() reads the SharedPreferences provider and calls the module again.
 */
public final class PreferenceStoreFactory3 implements c_2<BooleanPreference> {
  private final PreferencesModule module;

  private final f_2<SharedPreferences> preferencesProvider;

  public PreferenceStoreFactory3(
      PreferencesModule module,
      f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return proxyProvideAfterBeforeOn(module, preferencesProvider.get());
  }

  public static PreferenceStoreFactory3 create(PreferencesModule module,
      f_2<SharedPreferences> preferencesProvider) {
    return new PreferenceStoreFactory3(module, preferencesProvider);
  }

  public static BooleanPreference proxyProvideAfterBeforeOn(PreferencesModule instance,
      SharedPreferences preferences) {
    return e_2.d(instance.provideAfterBeforeOn(preferences));
  }
}

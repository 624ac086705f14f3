package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference returned by PreferencesModule.provideIsInsulinMentorUser for the
 * provided SharedPreferences.
 */
public final class InsulinMentorUserFactory implements U5.c_2<BooleanPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  public InsulinMentorUserFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // The SharedPreferences provider is consulted on each call. This factory caches nothing
    // itself.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static InsulinMentorUserFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new InsulinMentorUserFactory(module, preferencesProvider);
  }

  public static BooleanPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    return U5.e_2.d(instance.provideIsInsulinMentorUser(preferences));
  }
}

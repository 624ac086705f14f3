/*
 * Supplies a LongPreference from PreferencesModule.providesNhiDisplayRule. get() takes the
 * SharedPreferences from the provider each time and routes it through provideProxy, which throws
 * NullPointerException instead of returning null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NhiDisplayRuleFactory implements Factory<LongPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public NhiDisplayRuleFactory(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static NhiDisplayRuleFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new NhiDisplayRuleFactory(module, preferencesProvider);
  }

  public static LongPreference provideProxy(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesNhiDisplayRule(preferences));
  }

  @Override
  public LongPreference get() {
    // Nothing is kept between calls; each result is whatever the module returns for the
    // SharedPreferences the provider hands back at that moment.
    return provideProxy(module, preferencesProvider.get());
  }
}

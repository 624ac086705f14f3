/*
 * Exposes PreferencesModule.provideNhiFlowTriggered as a Factory for BooleanPreference. create()
 * builds the factory without calling the constructor directly, and proxyProvideNhiFlowTriggered
 * serves callers that already hold the SharedPreferences.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.BooleanPreference;

/**
 * Factory for the BooleanPreference from PreferencesModule.provideNhiFlowTriggered. It keeps no
 * value, so each get() reads the SharedPreferences provider and calls the module method again.
 */
public final class NhiFlowTriggeredFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public NhiFlowTriggeredFactory(
      PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return proxyProvideNhiFlowTriggered(module, preferencesProvider.get());
  }

  public static NhiFlowTriggeredFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new NhiFlowTriggeredFactory(module, preferencesProvider);
  }

  public static BooleanPreference proxyProvideNhiFlowTriggered(PreferencesModule instance,
      SharedPreferences preferences) {
    // A null preference from the module method throws NullPointerException here. get() reaches the
    // module only through this method, so both paths share the check.
    return Preconditions.checkNotNullFromProvides(instance.provideNhiFlowTriggered(preferences));
  }
}

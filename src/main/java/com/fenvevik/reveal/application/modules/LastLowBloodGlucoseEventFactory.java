/*
 * Connects the SharedPreferences provider to PreferencesModule.provideLastLowBloodGlucoseEvent.
 * get() resolves the provider and delegates to the static proxyProvide, so both entry points share
 * one null check.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.StringPreference;

/**
 * Supplies a StringPreference created by PreferencesModule.provideLastLowBloodGlucoseEvent from the
 * provided SharedPreferences.
 */
public final class LastLowBloodGlucoseEventFactory implements dagger.internal.Factory<StringPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public LastLowBloodGlucoseEventFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    // The SharedPreferences provider is queried on every call, and the module method runs each
    // time.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static LastLowBloodGlucoseEventFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new LastLowBloodGlucoseEventFactory(module, preferencesProvider);
  }

  public static StringPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    // checkNotNullFromProvides raises NullPointerException when the module returns null, so get()
    // never yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLastLowBloodGlucoseEvent(preferences));
  }
}

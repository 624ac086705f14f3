/*
 * Supplies a LongPreference by handing SharedPreferences from its provider, with the held
 * PreferencesModule, to provideLastBloodGlucoseSyncDate through the static proxyProvide.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

public final class LastBloodGlucoseSyncDateFactory implements dagger.internal.Factory<LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public LastBloodGlucoseSyncDateFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    // Each call asks the provider again and rebuilds the value through the module, and no value is
    // kept here.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static LastBloodGlucoseSyncDateFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new LastBloodGlucoseSyncDateFactory(module, preferencesProvider);
  }

  public static LongPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    // A null from the module is turned into a NullPointerException by checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLastBloodGlucoseSyncDate(preferences));
  }
}

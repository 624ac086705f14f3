/*
 * Supplies an IntPreference by passing SharedPreferences from its provider, with the held
 * PreferencesModule, to provideLastMonthSynced through the static proxyProvide.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.IntPreference;

public final class LastMonthSyncedFactory implements dagger.internal.Factory<IntPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public LastMonthSyncedFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    // Repeats the provider lookup and the module call on each invocation, and this class caches
    // nothing.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static LastMonthSyncedFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new LastMonthSyncedFactory(module, preferencesProvider);
  }

  public static IntPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    // A null return from the module makes this throw NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLastMonthSynced(preferences));
  }
}

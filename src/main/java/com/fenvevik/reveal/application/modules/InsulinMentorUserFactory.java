/*
 * Supplies a BooleanPreference by passing SharedPreferences from its provider, together with the
 * held PreferencesModule, to provideIsInsulinMentorUser through the static proxyProvide.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

public final class InsulinMentorUserFactory implements dagger.internal.Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public InsulinMentorUserFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // SharedPreferences is fetched from the provider on every call, and this class caches nothing.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static InsulinMentorUserFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new InsulinMentorUserFactory(module, preferencesProvider);
  }

  public static BooleanPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    // Throws NullPointerException through checkNotNullFromProvides if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideIsInsulinMentorUser(preferences));
  }
}

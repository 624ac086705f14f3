/*
 * Supplies an IntPreference from PreferencesModule.provideMandatoryUpdateDismissCount, reading
 * SharedPreferences from its provider and calling the module again on every get().
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.IntPreference;

public final class MandatoryUpdateDismissCountFactory implements dagger.internal.Factory<IntPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public MandatoryUpdateDismissCountFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static MandatoryUpdateDismissCountFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new MandatoryUpdateDismissCountFactory(module, preferencesProvider);
  }

  public static IntPreference provideMandatoryUpdateDismissCount(PreferencesModule module,
      SharedPreferences preferences) {
    // A null result from the module is rejected with NullPointerException instead of being
    // returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMandatoryUpdateDismissCount(preferences));
  }

  @Override
  public IntPreference get() {
    // SharedPreferences is fetched before the module call, so a failure there leaves the module
    // uncalled.
    return provideMandatoryUpdateDismissCount(module, preferencesProvider.get());
  }
}

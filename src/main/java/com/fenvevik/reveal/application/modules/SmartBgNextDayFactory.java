/*
 * Supplies the LongPreference produced by PreferencesModule.providesSmartBgNextDay from
 * SharedPreferences, resolving SharedPreferences and invoking the module again on every get().
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

public final class SmartBgNextDayFactory implements dagger.internal.Factory<LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public SmartBgNextDayFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static SmartBgNextDayFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new SmartBgNextDayFactory(module, preferencesProvider);
  }

  public static LongPreference providesSmartBgNextDay(PreferencesModule module,
      SharedPreferences preferences) {
    // A null from providesSmartBgNextDay throws NullPointerException instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesSmartBgNextDay(preferences));
  }

  @Override
  public LongPreference get() {
    // The provider is read before the module call, so an error there leaves the module uncalled.
    return providesSmartBgNextDay(module, preferencesProvider.get());
  }
}

/*
 * Supplies the LongPreference produced by PreferencesModule.providesSmartBgNextWeek from
 * SharedPreferences. SharedPreferences is fetched and the module is called afresh on each get().
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

public final class SmartBgNextWeekFactory implements dagger.internal.Factory<LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public SmartBgNextWeekFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static SmartBgNextWeekFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new SmartBgNextWeekFactory(module, preferencesProvider);
  }

  public static LongPreference providesSmartBgNextWeek(PreferencesModule module,
      SharedPreferences preferences) {
    // The module result is checked, and null leads to NullPointerException rather than a null
    // return.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesSmartBgNextWeek(preferences));
  }

  @Override
  public LongPreference get() {
    // SharedPreferences is resolved before the module is invoked, and an exception there skips the
    // call.
    return providesSmartBgNextWeek(module, preferencesProvider.get());
  }
}

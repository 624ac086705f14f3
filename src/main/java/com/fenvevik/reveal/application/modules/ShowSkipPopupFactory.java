/*
 * Supplies the BooleanPreference returned by PreferencesModule.provideShowSkipPopup for the given
 * SharedPreferences, fetching SharedPreferences and calling the module anew on each get().
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

public final class ShowSkipPopupFactory implements dagger.internal.Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ShowSkipPopupFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ShowSkipPopupFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new ShowSkipPopupFactory(module, preferencesProvider);
  }

  public static BooleanPreference provideShowSkipPopup(PreferencesModule module,
      SharedPreferences preferences) {
    // A null from provideShowSkipPopup becomes a NullPointerException, so callers never see null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideShowSkipPopup(preferences));
  }

  @Override
  public BooleanPreference get() {
    // SharedPreferences is obtained first, and a failure there means the module is not called.
    return provideShowSkipPopup(module, preferencesProvider.get());
  }
}

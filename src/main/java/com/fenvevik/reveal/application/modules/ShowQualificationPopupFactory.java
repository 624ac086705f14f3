/*
 * Exposes the BooleanPreference that PreferencesModule.provideShowQualificationPopup builds from
 * SharedPreferences. SharedPreferences is fetched on every get(), and the module method runs each
 * time, since this class stores only the module and the provider.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

public final class ShowQualificationPopupFactory implements dagger.internal.Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ShowQualificationPopupFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ShowQualificationPopupFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new ShowQualificationPopupFactory(module, preferencesProvider);
  }

  public static BooleanPreference provideShowQualificationPopup(PreferencesModule module,
      SharedPreferences preferences) {
    // If provideShowQualificationPopup yields null, a NullPointerException is thrown instead of
    // returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideShowQualificationPopup(preferences));
  }

  @Override
  public BooleanPreference get() {
    // The module is called only after SharedPreferences has been obtained successfully.
    return provideShowQualificationPopup(module, preferencesProvider.get());
  }
}

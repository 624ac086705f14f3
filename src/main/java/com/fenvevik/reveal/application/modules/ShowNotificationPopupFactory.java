/*
 * Exposes the BooleanPreference that PreferencesModule.provideShowNotificationPopup creates from
 * SharedPreferences. Each get() fetches SharedPreferences again and runs the module method again,
 * keeping nothing between calls.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

public final class ShowNotificationPopupFactory implements dagger.internal.Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ShowNotificationPopupFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ShowNotificationPopupFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new ShowNotificationPopupFactory(module, preferencesProvider);
  }

  public static BooleanPreference provideShowNotificationPopup(PreferencesModule module,
      SharedPreferences preferences) {
    // The module's result is rejected with NullPointerException when null, rather than being
    // handed on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideShowNotificationPopup(preferences));
  }

  @Override
  public BooleanPreference get() {
    // The provider lookup happens first, and if it throws, provideShowNotificationPopup is never
    // reached.
    return provideShowNotificationPopup(module, preferencesProvider.get());
  }
}

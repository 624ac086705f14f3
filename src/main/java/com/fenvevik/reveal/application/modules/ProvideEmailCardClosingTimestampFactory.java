/*
 * Supplies the LongPreference made by PreferencesModule.provideEmailCardClosingTimestamp from the
 * SharedPreferences that preferencesProvider yields when get runs.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

public final class ProvideEmailCardClosingTimestampFactory implements dagger.internal.Factory<preferences.LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ProvideEmailCardClosingTimestampFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    // Stores both references without calling or checking them; a null preferencesProvider fails
    // only once get runs.
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideEmailCardClosingTimestampFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new ProvideEmailCardClosingTimestampFactory(module, preferencesProvider);
  }

  public static preferences.LongPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    // The module's result is returned as is when non-null; otherwise checkNotNullFromProvides
    // throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEmailCardClosingTimestamp(preferences));
  }

  @Override
  public preferences.LongPreference get() {
    return provideInstance(module, preferencesProvider.get());
  }
}

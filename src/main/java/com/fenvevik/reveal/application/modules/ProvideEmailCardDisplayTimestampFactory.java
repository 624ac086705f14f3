/*
 * Supplies the LongPreference made by PreferencesModule.providesEmailCardDisplayTimestamp, reading
 * the SharedPreferences from preferencesProvider on every get.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

public final class ProvideEmailCardDisplayTimestampFactory implements dagger.internal.Factory<preferences.LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ProvideEmailCardDisplayTimestampFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideEmailCardDisplayTimestampFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    // create is a static alternative to the constructor and returns a new factory each time it is
    // called.
    return new ProvideEmailCardDisplayTimestampFactory(module, preferencesProvider);
  }

  public static preferences.LongPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    // A null from providesEmailCardDisplayTimestamp is turned into a NullPointerException, so
    // callers never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesEmailCardDisplayTimestamp(preferences));
  }

  @Override
  public preferences.LongPreference get() {
    return provideInstance(module, preferencesProvider.get());
  }
}

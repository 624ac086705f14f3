/*
 * Supplies a LongPreference. get() obtains SharedPreferences from its provider and, through
 * proxyProvide, passes it with the stored PreferencesModule to provideLastLoBloodGlucoseTimestamp.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

public final class LastLoBloodGlucoseTimestampFactory implements dagger.internal.Factory<LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public LastLoBloodGlucoseTimestampFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvide(module, preferencesProvider.get());
  }

  /**
   * Static form of the constructor; it only stores the module and provider, so no preferences are
   * read until get() runs.
   */
  public static LastLoBloodGlucoseTimestampFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new LastLoBloodGlucoseTimestampFactory(module, preferencesProvider);
  }

  public static LongPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    // Throws NullPointerException if the module yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLastLoBloodGlucoseTimestamp(preferences));
  }
}

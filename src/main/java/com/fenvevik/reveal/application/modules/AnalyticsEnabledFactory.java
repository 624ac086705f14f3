/*
 * Supplies the analytics-enabled BooleanPreference for Dagger. Each get() takes the current
 * SharedPreferences from its provider and passes them to the module's provideAnalyticsEnabled.
 * Preconditions.checkNotNullFromProvides throws if that result is null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class AnalyticsEnabledFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public AnalyticsEnabledFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideAnalyticsEnabled(module, preferencesProvider.get());
  }

  public static AnalyticsEnabledFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new AnalyticsEnabledFactory(module, preferencesProvider);
  }

  /**
   * Static, so the preference can be built from a module and SharedPreferences without creating a
   * factory.
   */
  public static BooleanPreference provideAnalyticsEnabled(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsEnabled(preferences));
  }
}

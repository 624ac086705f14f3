/*
 * Supplies an IntPreference by passing a SharedPreferences to
 * PreferencesModule.provideSummaryEmailTimeframe. get() fetches the SharedPreferences and calls
 * the module each time, while provide does the same for a SharedPreferences the caller already
 * holds.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.IntPreference;

/**
 * Supplies the IntPreference from provideSummaryEmailTimeframe. TargetSettingsUomTypeFactory also yields
 * IntPreference, so consumers get this one by binding, not by type.
 */
public final class SummaryEmailTimeframeFactory implements Factory<IntPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public SummaryEmailTimeframeFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    // A null from the module is not passed on: checkNotNullFromProvides throws
    // NullPointerException, so consumers can rely on a non-null preference object.
    return Preconditions.checkNotNullFromProvides(
        module.provideSummaryEmailTimeframe(preferencesProvider.get()));
  }

  public static SummaryEmailTimeframeFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new SummaryEmailTimeframeFactory(module, preferencesProvider);
  }

  public static IntPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSummaryEmailTimeframe(preferences));
  }
}

/*
 * Adapts PreferencesModule.provideTargetSettingsUomType to the Factory interface. get() and the
 * static provide both pass a SharedPreferences to that module method and fail on a null result.
 * They differ only in whether the SharedPreferences comes from the stored provider or from the
 * caller.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.IntPreference;

/**
 * Supplies the IntPreference from provideTargetSettingsUomType. It shares its type with
 * SummaryEmailTimeframeFactory, so the binding, not the type, selects it.
 */
public final class TargetSettingsUomTypeFactory implements Factory<IntPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public TargetSettingsUomTypeFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    // SharedPreferences is resolved on each call.
    return Preconditions.checkNotNullFromProvides(
        module.provideTargetSettingsUomType(preferencesProvider.get()));
  }

  /**
   * Static creation mirrors the constructor, so wiring code can build the factory without calling
   * new.
   */
  public static TargetSettingsUomTypeFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new TargetSettingsUomTypeFactory(module, preferencesProvider);
  }

  /**
   * Static path for callers that already hold a SharedPreferences; no provider is consulted.
   */
  public static IntPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTargetSettingsUomType(preferences));
  }
}

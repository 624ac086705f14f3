/*
 * Exposes the BooleanPreference built by PreferencesModule.provideShouldCallMigrationApi from
 * SharedPreferences. The SharedPreferences provider is read and the module is called again on
 * every get(), with no caching here.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

public final class ShouldCallMigrationApiFactory implements dagger.internal.Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ShouldCallMigrationApiFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ShouldCallMigrationApiFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new ShouldCallMigrationApiFactory(module, preferencesProvider);
  }

  public static BooleanPreference provideShouldCallMigrationApi(PreferencesModule module,
      SharedPreferences preferences) {
    // A null from the module throws NullPointerException, so get() never returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideShouldCallMigrationApi(preferences));
  }

  @Override
  public BooleanPreference get() {
    // SharedPreferences is resolved before the module call, so a failure there leaves the module
    // untouched.
    return provideShouldCallMigrationApi(module, preferencesProvider.get());
  }
}

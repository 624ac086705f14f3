/*
 * Turns a SharedPreferences into the StringPreference returned by
 * PreferencesModule.provideRatingDialogAppVersion, throwing NullPointerException when the module
 * returns null. create() only stores the module and provider. The static provide() takes the same
 * path with a SharedPreferences the caller already holds.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

/**
 * Supplies the StringPreference from provideRatingDialogAppVersion. DiabetesTherapyStoreFactory,
 * AnalyticsTrackerFactory and both client factories take this type as input.
 */
public final class RatingDialogAppVersionFactory implements Factory<StringPreference> {
  private final PreferencesModule module;

  /**
   * Not resolved at construction, so no SharedPreferences is read until get() runs.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public RatingDialogAppVersionFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    // Each call asks the module again with the current SharedPreferences.
    return Preconditions.checkNotNullFromProvides(
        module.provideRatingDialogAppVersion(preferencesProvider.get()));
  }

  public static RatingDialogAppVersionFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new RatingDialogAppVersionFactory(module, preferencesProvider);
  }

  /**
   * Same module call and null check as get(), for callers that already hold the SharedPreferences.
   * No provider is involved.
   */
  public static StringPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRatingDialogAppVersion(preferences));
  }
}

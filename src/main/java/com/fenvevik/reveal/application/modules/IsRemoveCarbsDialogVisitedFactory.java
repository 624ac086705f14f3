/*
 * Adapts PreferencesModule.provideIsRemoveCarbsDialogVisited to Dagger's Factory interface. get()
 * calls the module with a freshly resolved SharedPreferences, and the static provide does the same
 * with a caller-supplied one. Both paths reject a null result through checkNotNullFromProvides.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference from provideIsRemoveCarbsDialogVisited. It has the same type as
 * the other flag factories, so swapped bindings would still compile.
 */
public final class IsRemoveCarbsDialogVisitedFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public IsRemoveCarbsDialogVisitedFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Because nothing is kept, each injection gets whatever the module returns at that moment.
   */
  @Override
  public BooleanPreference get() {
    // Fetches SharedPreferences on each call.
    return Preconditions.checkNotNullFromProvides(
        module.provideIsRemoveCarbsDialogVisited(preferencesProvider.get()));
  }

  public static IsRemoveCarbsDialogVisitedFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new IsRemoveCarbsDialogVisitedFactory(module, preferencesProvider);
  }

  /**
   * Duplicates get()'s logic instead of sharing it, so edits to the module call belong in both
   * methods.
   */
  public static BooleanPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideIsRemoveCarbsDialogVisited(preferences));
  }
}

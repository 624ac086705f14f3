/*
 * Adapts PreferencesModule.provideIsRemoveBgReadingDialogVisited to Dagger's Factory interface.
 * get() and the static provide both call the module and pass its result through
 * checkNotNullFromProvides. get() takes the SharedPreferences from its provider, while provide
 * takes one directly from the caller.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference from provideIsRemoveBgReadingDialogVisited. It shares its type
 * with the other flag factories, so only the binding distinguishes it.
 */
public final class IsRemoveBgReadingDialogVisitedFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public IsRemoveBgReadingDialogVisitedFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * A null from the module throws NullPointerException here instead of being injected.
   */
  @Override
  public BooleanPreference get() {
    // SharedPreferences is fetched on every call.
    return Preconditions.checkNotNullFromProvides(
        module.provideIsRemoveBgReadingDialogVisited(preferencesProvider.get()));
  }

  public static IsRemoveBgReadingDialogVisitedFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new IsRemoveBgReadingDialogVisitedFactory(module, preferencesProvider);
  }

  /**
   * Repeats the body of get() with explicit arguments rather than being called by it, so a change
   * to the module call has to be made in both places for them to agree.
   */
  public static BooleanPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideIsRemoveBgReadingDialogVisited(preferences));
  }
}

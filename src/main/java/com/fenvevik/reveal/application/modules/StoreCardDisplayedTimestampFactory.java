/*
 * get() takes SharedPreferences from the provider, asks the module for the displayed-timestamp
 * preference and rejects a null. The static provide does the same for a caller that already holds
 * SharedPreferences.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.LongPreference;

/**
 * Supplies the LongPreference from provideStoreCardDisplayedTimestamp, backed by whichever
 * SharedPreferences the injected provider yields.
 */
public final class StoreCardDisplayedTimestampFactory implements Factory<LongPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public StoreCardDisplayedTimestampFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * This repeats the module call and null check inline instead of calling provide, so a change to
   * one path must also be made in the other.
   */
  @Override
  public LongPreference get() {
    // SharedPreferences is resolved on each call, so no preference object is kept between calls.
    return Preconditions.checkNotNullFromProvides(
        module.provideStoreCardDisplayedTimestamp(preferencesProvider.get()));
  }

  public static StoreCardDisplayedTimestampFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new StoreCardDisplayedTimestampFactory(module, preferencesProvider);
  }

  /**
   * This needs no factory instance and is not called by get().
   */
  public static LongPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideStoreCardDisplayedTimestamp(preferences));
  }
}

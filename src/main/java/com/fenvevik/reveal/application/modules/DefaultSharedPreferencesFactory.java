/*
 * Builds SharedPreferences for the graph by asking PreferencesModule, using a Context pulled from
 * a provider at the moment get() runs; a null result from the module becomes an exception.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public DefaultSharedPreferencesFactory(
      PreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // No caching here: each call fetches the Context again and calls the module again.
    return provideDefaultSharedPreferences(module, contextProvider.get());
  }

  public static DefaultSharedPreferencesFactory create(
      PreferencesModule module, Provider<Context> contextProvider) {
    return new DefaultSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Static, so a caller holding a module and a Context can get the value without building a
   * factory.
   */
  public static SharedPreferences provideDefaultSharedPreferences(
      PreferencesModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultSharedPreferences(context));
  }
}

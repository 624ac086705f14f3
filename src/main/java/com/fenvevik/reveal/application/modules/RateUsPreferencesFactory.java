/*
 * Supplies a SharedPreferences instance from PreferencesModule.provideRateUsPreferences, which
 * needs only a Context. Each get() pulls the Context from its provider and calls the module
 * through provideProxy. A null result throws NullPointerException, and nothing is kept between
 * calls.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RateUsPreferencesFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public RateUsPreferencesFactory(PreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static RateUsPreferencesFactory create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new RateUsPreferencesFactory(module, contextProvider);
  }

  /**
   * Context is the only input, so which preferences store comes back is decided wholly inside the
   * module.
   */
  public static SharedPreferences provideProxy(PreferencesModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRateUsPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideProxy(module, contextProvider.get());
  }
}

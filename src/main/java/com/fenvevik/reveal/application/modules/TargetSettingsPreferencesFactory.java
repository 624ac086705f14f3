/*
 * Hands out the SharedPreferences that PreferencesModule.provideTargetSettingsPreferences builds
 * from a Context. The context is resolved on each get() and the module is called again, so any
 * reuse of one SharedPreferences object depends on the module or on scoping. The static provide
 * covers callers that already hold the Context.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TargetSettingsPreferencesFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public TargetSettingsPreferencesFactory(PreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module throws NullPointerException here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(
        module.provideTargetSettingsPreferences(contextProvider.get()));
  }

  public static TargetSettingsPreferencesFactory create(
      PreferencesModule module, Provider<Context> contextProvider) {
    return new TargetSettingsPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provide(PreferencesModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTargetSettingsPreferences(context));
  }
}

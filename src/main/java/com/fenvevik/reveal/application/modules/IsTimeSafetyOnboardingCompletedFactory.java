/*
 * Yields a BooleanPreference by passing a SharedPreferences instance to
 * PreferencesModule.provideIsTimeSafetyOnboardingCompleted. The module is called once per get()
 * with no caching here. The static provide does the same for a caller that already has the
 * SharedPreferences.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference from provideIsTimeSafetyOnboardingCompleted. Whatever the method name
 * suggests, the result is a single boolean preference, the same type as the other flag factories.
 */
public final class IsTimeSafetyOnboardingCompletedFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public IsTimeSafetyOnboardingCompletedFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // The SharedPreferences is fetched before the module runs. If
    // provideIsTimeSafetyOnboardingCompleted returns null, checkNotNullFromProvides throws
    // NullPointerException rather than handing null on.
    return Preconditions.checkNotNullFromProvides(
        module.provideIsTimeSafetyOnboardingCompleted(preferencesProvider.get()));
  }

  public static IsTimeSafetyOnboardingCompletedFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new IsTimeSafetyOnboardingCompletedFactory(module, preferencesProvider);
  }

  public static BooleanPreference provide(
      PreferencesModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideIsTimeSafetyOnboardingCompleted(preferences));
  }
}

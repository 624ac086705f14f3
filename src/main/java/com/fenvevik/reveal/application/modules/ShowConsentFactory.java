/*
 * Gives the graph a BooleanPreference by running PreferencesModule.provideShowConsent over
 * SharedPreferences fetched from a provider at each get(); a null from the module raises an
 * exception.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class ShowConsentFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ShowConsentFactory(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // The provider is read on every call and the module asked again, so nothing is reused from an
    // earlier call.
    return provideShowConsent(module, preferencesProvider.get());
  }

  public static ShowConsentFactory create(
      PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new ShowConsentFactory(module, preferencesProvider);
  }

  public static BooleanPreference provideShowConsent(
      PreferencesModule instance, SharedPreferences preferences) {
    // checkNotNullFromProvides throws NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideShowConsent(preferences));
  }
}

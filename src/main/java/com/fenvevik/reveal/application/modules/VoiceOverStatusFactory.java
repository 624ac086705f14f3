/*
 * Supplies a StringPreference through PreferencesModule.provideVoiceOverStatus, built from
 * SharedPreferences obtained from a Dagger provider. provideProxy makes the module call and turns
 * a null return into a NullPointerException, and get() passes it the module and the current
 * SharedPreferences.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a StringPreference through provideVoiceOverStatus. The SharedPreferences provider is
 * queried on every get(), and nothing is cached here.
 */
public final class VoiceOverStatusFactory implements Factory<StringPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public VoiceOverStatusFactory(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static VoiceOverStatusFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new VoiceOverStatusFactory(module, preferencesProvider);
  }

  /**
   * instance must be non-null because the module method is called on it; the preferences argument
   * goes to the module with no check here.
   */
  public static StringPreference provideProxy(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideVoiceOverStatus(preferences));
  }

  @Override
  public StringPreference get() {
    return provideProxy(module, preferencesProvider.get());
  }
}

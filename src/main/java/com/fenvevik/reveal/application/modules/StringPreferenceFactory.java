package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.StringPreference;

/**
 * Supplies only the terms-of-use version store from provideTermsOfUseVersion. SharedPreferences is
 * fetched from the provider on each get().
 */
public final class StringPreferenceFactory implements dagger.internal.Factory<StringPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public StringPreferenceFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    // Each call reruns provideTermsOfUseVersion, so the "1.0" fallback applies whenever nothing is
    // stored.
    return proxyTermsOfUseVersion(module, preferencesProvider.get());
  }

  public static StringPreferenceFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new StringPreferenceFactory(module, preferencesProvider);
  }

  public static StringPreference proxyTermsOfUseVersion(PreferencesModule instance,
      SharedPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTermsOfUseVersion(preferences));
  }
}

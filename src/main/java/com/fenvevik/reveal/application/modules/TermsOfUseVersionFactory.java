/*
 * Dagger factory that produces the StringPreference from
 * PreferencesModule.provideTermsOfUseVersion. get() pulls a SharedPreferences from the injected
 * provider and passes it, with the held module, through the static proxy to the module method. No
 * instance is kept, so each get() returns a new wrapper.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.StringPreference;

public final class TermsOfUseVersionFactory implements dagger.internal.Factory<StringPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public TermsOfUseVersionFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    return proxyProvideTermsOfUseVersion(module, preferencesProvider.get());
  }

  public static TermsOfUseVersionFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new TermsOfUseVersionFactory(module, preferencesProvider);
  }

  public static StringPreference proxyProvideTermsOfUseVersion(PreferencesModule instance,
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if provideTermsOfUseVersion returns
    // null, rather than passing null on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTermsOfUseVersion(preferences));
  }
}

/*
 * Supplies a LongPreference to the dependency graph. get() takes SharedPreferences from its
 * provider and passes it, with the held PreferencesModule, to provideAnalysisDataUploadDate
 * through the static proxyProvide.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

public final class AnalysisDataUploadDateFactory implements dagger.internal.Factory<LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public AnalysisDataUploadDateFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    // Each call asks the provider again and reruns the module method, and nothing is cached in
    // this class.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static AnalysisDataUploadDateFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new AnalysisDataUploadDateFactory(module, preferencesProvider);
  }

  public static LongPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null preference.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAnalysisDataUploadDate(preferences));
  }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

/**
 * Supplies the LongPreference that PreferencesModule.provideAnalysisDataUploadDate builds from the
 * provided SharedPreferences.
 */
public final class AnalysisDataUploadDateFactory implements U5.c_2<LongPreference> {
  private final PreferencesModule module;

  private final U5.f_2<SharedPreferences> preferencesProvider;

  /**
   * Arguments are stored unchecked. A null module or provider only shows up as a
   * NullPointerException when get() runs.
   */
  public AnalysisDataUploadDateFactory(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return proxyProvide(module, preferencesProvider.get());
  }

  public static AnalysisDataUploadDateFactory create(PreferencesModule module,
      U5.f_2<SharedPreferences> preferencesProvider) {
    return new AnalysisDataUploadDateFactory(module, preferencesProvider);
  }

  public static LongPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    return U5.e_2.d(instance.provideAnalysisDataUploadDate(preferences));
  }
}

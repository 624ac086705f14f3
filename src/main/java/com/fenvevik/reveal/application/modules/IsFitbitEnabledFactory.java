/*
 * Supplies a BooleanPreference built by PreferencesModule.provideIsFitbitEnabled from the
 * SharedPreferences its provider returns; get() and the static proxyProvide share that single
 * path.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

public final class IsFitbitEnabledFactory implements dagger.internal.Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public IsFitbitEnabledFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return proxyProvide(module, preferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor; it does no work beyond storing the two references.
   */
  public static IsFitbitEnabledFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new IsFitbitEnabledFactory(module, preferencesProvider);
  }

  public static BooleanPreference proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    // A null preference from the module causes NullPointerException instead of reaching callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideIsFitbitEnabled(preferences));
  }
}

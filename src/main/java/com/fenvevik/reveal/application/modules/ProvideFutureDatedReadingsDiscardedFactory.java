/*
 * Supplies the LongPreference made by PreferencesModule.provideFutureDatedReadingsDiscarded,
 * taking the SharedPreferences from preferencesProvider whenever get is called.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

public final class ProvideFutureDatedReadingsDiscardedFactory implements dagger.internal.Factory<preferences.LongPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public ProvideFutureDatedReadingsDiscardedFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideFutureDatedReadingsDiscardedFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    // Forwards both arguments to the constructor unchanged; no provider is read at this point.
    return new ProvideFutureDatedReadingsDiscardedFactory(module, preferencesProvider);
  }

  public static preferences.LongPreference provideInstance(PreferencesModule module,
      SharedPreferences preferences) {
    // Works without a factory instance when the SharedPreferences is already resolved; a null
    // module result becomes a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFutureDatedReadingsDiscarded(preferences));
  }

  @Override
  public preferences.LongPreference get() {
    // Each call reads preferencesProvider again and calls the module again, so nothing is reused
    // between calls here.
    return provideInstance(module, preferencesProvider.get());
  }
}

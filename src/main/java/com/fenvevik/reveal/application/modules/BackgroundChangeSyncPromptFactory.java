/*
 * Dagger factory that produces the BooleanPreference from
 * PreferencesModule.provideBackgroundChangeSyncPrompt. get() takes a SharedPreferences from the
 * injected provider and passes it, with the stored module, to the static proxy, which calls the
 * module method. Nothing is cached here, so every get() call builds a new wrapper.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.BooleanPreference;

public final class BackgroundChangeSyncPromptFactory implements dagger.internal.Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public BackgroundChangeSyncPromptFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return proxyProvideBackgroundChangeSyncPrompt(module, preferencesProvider.get());
  }

  public static BackgroundChangeSyncPromptFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new BackgroundChangeSyncPromptFactory(module, preferencesProvider);
  }

  public static BooleanPreference proxyProvideBackgroundChangeSyncPrompt(
      PreferencesModule instance, SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null preference never reaches the caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBackgroundChangeSyncPrompt(preferences));
  }
}

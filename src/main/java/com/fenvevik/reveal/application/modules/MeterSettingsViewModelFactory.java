/*
 * Produces a view model typed as the base androidx ViewModel, so callers see only that type. get()
 * draws one value from each of three providers and passes them, with the held ViewModelModule, to
 * proxyProvide, which calls the module and refuses a null result. Nothing is cached, so each get()
 * asks the module for a view model again.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import preferences.StringPreference;

/**
 * Builds a view model via ViewModelModule.provideMeterSettingsViewModel from a StringPreference, a
 * GlucoseUnitFormatter and a RemoteConfigService. They are held by userPreferencesProvider,
 * sessionStoreProvider and tokenStoreProvider respectively.
 */
public final class MeterSettingsViewModelFactory implements dagger.internal.Factory<androidx.lifecycle.ViewModel> {
  private final ViewModelModule module;

  private final dagger.internal.Provider<StringPreference> userPreferencesProvider;

  private final dagger.internal.Provider<GlucoseUnitFormatter> sessionStoreProvider;

  private final dagger.internal.Provider<RemoteConfigService> tokenStoreProvider;

  public MeterSettingsViewModelFactory(ViewModelModule module,
      dagger.internal.Provider<StringPreference> userPreferencesProvider,
      dagger.internal.Provider<GlucoseUnitFormatter> sessionStoreProvider,
      dagger.internal.Provider<RemoteConfigService> tokenStoreProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public androidx.lifecycle.ViewModel get() {
    // Arguments evaluate left to right: the string preference first, then the formatter, then the
    // remote config service; an exception from one skips the rest.
    return proxyProvide(module, userPreferencesProvider.get(), sessionStoreProvider.get(), tokenStoreProvider.get());
  }

  public static MeterSettingsViewModelFactory create(ViewModelModule module,
      dagger.internal.Provider<StringPreference> userPreferencesProvider,
      dagger.internal.Provider<GlucoseUnitFormatter> sessionStoreProvider,
      dagger.internal.Provider<RemoteConfigService> tokenStoreProvider) {
    return new MeterSettingsViewModelFactory(module, userPreferencesProvider, sessionStoreProvider, tokenStoreProvider);
  }

  /**
   * Static entry point for callers that already hold the three values; it bypasses the providers
   * entirely.
   */
  public static androidx.lifecycle.ViewModel proxyProvide(ViewModelModule instance,
      StringPreference userPreferences, GlucoseUnitFormatter sessionStore,
      RemoteConfigService tokenStore) {
    // Throws NullPointerException through checkNotNullFromProvides if
    // provideMeterSettingsViewModel returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMeterSettingsViewModel(userPreferences, sessionStore, tokenStore));
  }
}

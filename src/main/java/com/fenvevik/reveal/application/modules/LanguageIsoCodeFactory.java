package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.DeviceTypeStore;

/**
 * The value supplied is a DeviceTypeStore built by PreferencesModule.provideLanguageIsoCode from
 * the provided SharedPreferences.
 */
public final class LanguageIsoCodeFactory implements dagger.internal.Factory<DeviceTypeStore> {
  private final PreferencesModule module;

  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  public LanguageIsoCodeFactory(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceTypeStore get() {
    // Nothing is read from the provider until get() runs, so a null provider given to the
    // constructor fails here.
    return proxyProvide(module, preferencesProvider.get());
  }

  public static LanguageIsoCodeFactory create(PreferencesModule module,
      dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new LanguageIsoCodeFactory(module, preferencesProvider);
  }

  public static DeviceTypeStore proxyProvide(PreferencesModule instance,
      SharedPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLanguageIsoCode(preferences));
  }
}

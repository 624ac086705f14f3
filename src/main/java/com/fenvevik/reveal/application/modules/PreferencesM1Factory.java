package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.DeviceTypeStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a DeviceTypeStore through provideVoiceOverStatus. The SharedPreferences provider is
 * queried on every get(), and nothing is cached here.
 */
public final class PreferencesM1Factory implements Factory<DeviceTypeStore> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesM1Factory(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesM1Factory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesM1Factory(module, preferencesProvider);
  }

  /**
   * A null return from the module method raises NullPointerException instead of being injected.
   */
  public static DeviceTypeStore provideProxy(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideVoiceOverStatus(preferences));
  }

  @Override
  public DeviceTypeStore get() {
    return provideProxy(module, preferencesProvider.get());
  }
}

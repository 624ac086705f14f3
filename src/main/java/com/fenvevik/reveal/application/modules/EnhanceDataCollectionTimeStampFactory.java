/*
 * Adapts one PreferencesModule method to the injector's Factory interface: get() pulls a
 * SharedPreferences from the held provider and passes it, with the held module, to the static
 * provideProxy. That method calls provideEnhanceDataCollectionTimeStamp and checks the result for
 * null. Code that already holds the module and the preferences can call provideProxy directly and
 * skip the provider.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.LongPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a LongPreference through provideEnhanceDataCollectionTimeStamp. Each get() fetches
 * SharedPreferences and calls the module method again.
 */
public final class EnhanceDataCollectionTimeStampFactory implements Factory<LongPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public EnhanceDataCollectionTimeStampFactory(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static EnhanceDataCollectionTimeStampFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new EnhanceDataCollectionTimeStampFactory(module, preferencesProvider);
  }

  /**
   * A null from the module method raises NullPointerException here.
   */
  public static LongPreference provideProxy(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnhanceDataCollectionTimeStamp(preferences));
  }

  @Override
  public LongPreference get() {
    // preferencesProvider.get() runs before provideProxy, so if the provider throws, the module
    // method is never called.
    return provideProxy(module, preferencesProvider.get());
  }
}

/*
 * Supplies the EcommercePreference that PreferencesModule.provideEcommerce builds from a
 * SharedPreferences instance. get() fetches the SharedPreferences from its provider on each call
 * and passes it through provideProxy, which throws NullPointerException if the module returns
 * null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import preferences.EcommercePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EcommercePreferenceFactory implements Factory<EcommercePreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public EcommercePreferenceFactory(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static EcommercePreferenceFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new EcommercePreferenceFactory(module, preferencesProvider);
  }

  /**
   * The static form lets code that already holds a SharedPreferences reach the module call without
   * the stored provider; instance must be non-null because the module method is called on it.
   */
  public static EcommercePreference provideProxy(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideEcommerce(preferences));
  }

  @Override
  public EcommercePreference get() {
    // Nothing is cached here, so two get() calls run provideEcommerce twice.
    return provideProxy(module, preferencesProvider.get());
  }
}

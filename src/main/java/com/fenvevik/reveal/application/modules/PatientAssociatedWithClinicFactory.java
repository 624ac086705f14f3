/*
 * Supplies a BooleanPreference by calling PreferencesModule.providePatientAssociatedWithClinic
 * with a SharedPreferences. get() and the static proxy share one code path, so both reject a null
 * module result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.BooleanPreference;

/**
 * Factory for the BooleanPreference from PreferencesModule.providePatientAssociatedWithClinic. It
 * holds no value, so each get() reads the SharedPreferences provider and calls the module method
 * again.
 */
public final class PatientAssociatedWithClinicFactory implements Factory<BooleanPreference> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PatientAssociatedWithClinicFactory(
      PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // The SharedPreferences provider is resolved before the module is called; if it throws, the
    // module is not reached.
    return proxyProvidePatientAssociatedWithClinic(module, preferencesProvider.get());
  }

  public static PatientAssociatedWithClinicFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PatientAssociatedWithClinicFactory(module, preferencesProvider);
  }

  public static BooleanPreference proxyProvidePatientAssociatedWithClinic(
      PreferencesModule instance, SharedPreferences preferences) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null. get()
    // reaches the module only through here, so a change to this check affects both paths.
    return Preconditions.checkNotNullFromProvides(instance.providePatientAssociatedWithClinic(preferences));
  }
}

/*
 * get() resolves the single SharedPreferences provider and hands the value, with the module, to
 * the static provideHcpConfigurationChanged, which is the only place the module is called.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from PreferencesModule.provideHcpConfigurationChanged, built on the provided
 * SharedPreferences.
 */
public final class HcpConfigurationChangedFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public HcpConfigurationChangedFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static HcpConfigurationChangedFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new HcpConfigurationChangedFactory(module, preferencesProvider);
    }

    /**
     * checkNotNull throws NullPointerException if the module returns null, so callers of get()
     * receive a non-null BooleanPreference.
     */
    public static BooleanPreference provideHcpConfigurationChanged(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideHcpConfigurationChanged(preferences));
    }

    @Override
    public BooleanPreference get() {
        // The SharedPreferences provider is asked again on every call, and a new module call
        // follows each time.
        return provideHcpConfigurationChanged(module, preferencesProvider.get());
    }
}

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
public final class LocalPreferenceStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public LocalPreferenceStoreFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static LocalPreferenceStoreFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new LocalPreferenceStoreFactory(module, preferencesProvider);
    }

    public static BooleanPreference providePreferenceStore(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideHcpConfigurationChanged(preferences));
    }

    @Override
    public BooleanPreference get() {
        // SharedPreferences is fetched again and the module called again on every call, so no
        // result is kept.
        return providePreferenceStore(module, preferencesProvider.get());
    }
}

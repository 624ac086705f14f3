package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from AppModule.provideHcpConfigurationChanged, built on the provided
 * SharedPreferences.
 */
public final class LocalPreferenceStoreFactory implements Factory<BooleanPreference> {
    private final AppModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public LocalPreferenceStoreFactory(AppModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static LocalPreferenceStoreFactory create(AppModule module, Provider<SharedPreferences> preferencesProvider) {
        return new LocalPreferenceStoreFactory(module, preferencesProvider);
    }

    public static BooleanPreference providePreferenceStore(AppModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideHcpConfigurationChanged(preferences));
    }

    @Override
    public BooleanPreference get() {
        // SharedPreferences is fetched again and the module called again on every call, so no
        // result is kept.
        return providePreferenceStore(module, preferencesProvider.get());
    }
}

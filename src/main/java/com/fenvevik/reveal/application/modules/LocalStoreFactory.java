package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import di.Factory;
import di.Preconditions;
import di.Provider2;
import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference from provideTimeChangePrompt. SecondaryStoreFactory uses the Alt
 * variant instead.
 */
public final class LocalStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider2<SharedPreferences> preferencesProvider;

    public LocalStoreFactory(PreferencesModule module, Provider2<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static LocalStoreFactory create(PreferencesModule module, Provider2<SharedPreferences> preferencesProvider) {
        return new LocalStoreFactory(module, preferencesProvider);
    }

    public static BooleanPreference provideLocalStore(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideTimeChangePrompt(preferences));
    }

    @Override
    public BooleanPreference get() {
        // Each call fetches SharedPreferences and runs the module method again. Nothing is kept.
        return provideLocalStore(module, preferencesProvider.get());
    }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference from provideTimeChangePrompt. SecondaryStoreFactory uses the Alt
 * variant instead.
 */
public final class LocalStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public LocalStoreFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static LocalStoreFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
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

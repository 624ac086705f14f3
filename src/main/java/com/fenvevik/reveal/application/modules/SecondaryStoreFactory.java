package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference from provideTimeChangePromptAlt, not provideTimeChangePrompt,
 * which LocalStoreFactory uses.
 */
public final class SecondaryStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public SecondaryStoreFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static SecondaryStoreFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new SecondaryStoreFactory(module, preferencesProvider);
    }

    public static BooleanPreference provideSecondaryStore(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideTimeChangePromptAlt(preferences));
    }

    @Override
    public BooleanPreference get() {
        // Nothing is cached: each call fetches SharedPreferences and calls the module method
        // again.
        return provideSecondaryStore(module, preferencesProvider.get());
    }
}

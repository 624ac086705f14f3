package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import injection.Factory;
import injection.Preconditions;
import injection.Provider2;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from AppModule.providePrefInsulin. Nothing is cached here: every
 * get() reads the SharedPreferences provider again and calls the module again.
 */
public final class PreferenceStoreFactory2 implements Factory<BooleanPreference> {
    private final AppModule module;
    private final Provider2<SharedPreferences> preferencesProvider;

    public PreferenceStoreFactory2(AppModule module, Provider2<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferenceStoreFactory2 create(AppModule module, Provider2<SharedPreferences> preferencesProvider) {
        return new PreferenceStoreFactory2(module, preferencesProvider);
    }

    /**
     * Can be used without a factory instance. The module's result passes through
     * Preconditions.checkNotNull before it is returned.
     */
    public static BooleanPreference providePreferenceStore(AppModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.providePrefInsulin(preferences));
    }

    @Override
    public BooleanPreference get() {
        return providePreferenceStore(module, preferencesProvider.get());
    }
}

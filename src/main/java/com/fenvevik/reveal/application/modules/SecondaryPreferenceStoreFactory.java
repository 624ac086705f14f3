package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import injection.Factory;
import injection.Preconditions;
import injection.Provider2;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from AppModule.provideIsInsulinCalcTutorialVisited. It has the same
 * shape as the other BooleanPreference factories, so the module method called decides which
 * preference a consumer gets.
 */
public final class SecondaryPreferenceStoreFactory implements Factory<BooleanPreference> {
    private final AppModule module;
    private final Provider2<SharedPreferences> preferencesProvider;

    public SecondaryPreferenceStoreFactory(AppModule module, Provider2<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static SecondaryPreferenceStoreFactory create(AppModule module, Provider2<SharedPreferences> preferencesProvider) {
        return new SecondaryPreferenceStoreFactory(module, preferencesProvider);
    }

    public static BooleanPreference providePreferenceStore(AppModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideIsInsulinCalcTutorialVisited(preferences));
    }

    @Override
    public BooleanPreference get() {
        return providePreferenceStore(module, preferencesProvider.get());
    }
}

package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from AppModule.provideIsInsulinCalcTutorialVisited. It has the same
 * shape as the other BooleanPreference factories, so the module method called decides which
 * preference a consumer gets.
 */
public final class SecondaryPreferenceStoreFactory implements Factory<BooleanPreference> {
    private final AppModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public SecondaryPreferenceStoreFactory(AppModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static SecondaryPreferenceStoreFactory create(AppModule module, Provider<SharedPreferences> preferencesProvider) {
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

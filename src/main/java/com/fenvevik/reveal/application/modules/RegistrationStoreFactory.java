package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import injection.Factory;
import injection.Preconditions;
import injection.Provider2;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from AppModule.provideIsFirstSync, built on the provided
 * SharedPreferences.
 */
public final class RegistrationStoreFactory implements Factory<BooleanPreference> {
    private final AppModule module;
    private final Provider2<SharedPreferences> preferencesProvider;

    public RegistrationStoreFactory(AppModule module, Provider2<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static RegistrationStoreFactory create(AppModule module, Provider2<SharedPreferences> preferencesProvider) {
        return new RegistrationStoreFactory(module, preferencesProvider);
    }

    public static BooleanPreference provideRegistrationStore(AppModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideIsFirstSync(preferences));
    }

    @Override
    public BooleanPreference get() {
        // Each call fetches SharedPreferences and asks the module again, and nothing is kept here.
        return provideRegistrationStore(module, preferencesProvider.get());
    }
}

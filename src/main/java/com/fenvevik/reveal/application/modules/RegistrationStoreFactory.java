package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from AppModule.provideIsFirstSync, built on the provided
 * SharedPreferences.
 */
public final class RegistrationStoreFactory implements Factory<BooleanPreference> {
    private final AppModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public RegistrationStoreFactory(AppModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static RegistrationStoreFactory create(AppModule module, Provider<SharedPreferences> preferencesProvider) {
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

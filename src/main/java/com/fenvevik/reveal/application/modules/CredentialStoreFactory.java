package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import injection.Factory;
import injection.Preconditions;
import injection.Provider2;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from AppModule.provideKeepMeLoggedIn, built on the provided
 * SharedPreferences.
 */
public final class CredentialStoreFactory implements Factory<BooleanPreference> {
    private final AppModule module;
    private final Provider2<SharedPreferences> preferencesProvider;

    public CredentialStoreFactory(AppModule module, Provider2<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static CredentialStoreFactory create(AppModule module, Provider2<SharedPreferences> preferencesProvider) {
        return new CredentialStoreFactory(module, preferencesProvider);
    }

    public static BooleanPreference provideCredentialStore(AppModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideKeepMeLoggedIn(preferences));
    }

    @Override
    public BooleanPreference get() {
        // SharedPreferences is fetched and the module called again on each call, and no instance
        // is held here.
        return provideCredentialStore(module, preferencesProvider.get());
    }
}

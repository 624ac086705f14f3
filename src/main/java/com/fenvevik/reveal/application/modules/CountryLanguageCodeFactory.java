/*
 * Turns PreferencesModule.provideCountryLanguageCode into a Dagger factory. The stored provider
 * supplies SharedPreferences on each get(), and the static method calls the module and null-checks
 * the result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

/**
 * Binds the StringPreference from PreferencesModule.provideCountryLanguageCode, built on the provided
 * SharedPreferences.
 */
public final class CountryLanguageCodeFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    /**
     * Held unresolved until get(), so no SharedPreferences are fetched at construction.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public CountryLanguageCodeFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static CountryLanguageCodeFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new CountryLanguageCodeFactory(module, preferencesProvider);
    }

    /**
     * Can be used without a factory instance. The module's result passes through
     * Preconditions.checkNotNull.
     */
    public static StringPreference provideCountryLanguageCode(PreferencesModule module, SharedPreferences preferences) {
        // Preconditions.checkNotNull throws NullPointerException on a null module result.
        return Preconditions.checkNotNull(module.provideCountryLanguageCode(preferences));
    }

    @Override
    public StringPreference get() {
        // Nothing is cached, so each call fetches SharedPreferences and asks the module again.
        return provideCountryLanguageCode(module, preferencesProvider.get());
    }
}

/*
 * get() resolves the stored SharedPreferences provider and passes the value, with the
 * PreferencesModule, to the static providePrefsLanguageKey. That method asks the module for the
 * StringPreference and returns it only if it is non-null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

/**
 * Binds the StringPreference from PreferencesModule.providePrefsLanguageKey, built on the provided
 * SharedPreferences.
 */
public final class PrefsLanguageKeyFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public PrefsLanguageKeyFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static PrefsLanguageKeyFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new PrefsLanguageKeyFactory(module, preferencesProvider);
    }

    /**
     * A null result from the module surfaces as a NullPointerException rather than reaching the
     * caller.
     */
    public static StringPreference providePrefsLanguageKey(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.providePrefsLanguageKey(preferences));
    }

    @Override
    public StringPreference get() {
        // Nothing is cached; the provider and the module are called again for every get().
        return providePrefsLanguageKey(module, preferencesProvider.get());
    }
}

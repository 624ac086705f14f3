/*
 * Adapts PreferencesModule.provideIsFirstSync to Dagger's Factory interface. get() reads a
 * SharedPreferences from the provider and passes it to the static provideIsFirstSync, which calls
 * the module and null-checks the result before returning it.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from PreferencesModule.provideIsFirstSync, built on the provided
 * SharedPreferences.
 */
public final class IsFirstSyncFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public IsFirstSyncFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Only wraps the constructor, and nothing is validated here; a null provider surfaces as
     * NullPointerException on the first get().
     */
    public static IsFirstSyncFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new IsFirstSyncFactory(module, preferencesProvider);
    }

    public static BooleanPreference provideIsFirstSync(PreferencesModule module, SharedPreferences preferences) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
        // callers never receive a null BooleanPreference.
        return Preconditions.checkNotNull(module.provideIsFirstSync(preferences));
    }

    @Override
    public BooleanPreference get() {
        // Each call fetches SharedPreferences and asks the module again, and nothing is kept here.
        return provideIsFirstSync(module, preferencesProvider.get());
    }
}

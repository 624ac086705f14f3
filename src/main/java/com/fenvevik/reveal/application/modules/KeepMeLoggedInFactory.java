/*
 * get() pulls SharedPreferences from the stored provider and passes it, with the stored
 * PreferencesModule, to the static provideKeepMeLoggedIn, which calls the module and checks the
 * result for null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from PreferencesModule.provideKeepMeLoggedIn, built on the provided
 * SharedPreferences.
 */
public final class KeepMeLoggedInFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public KeepMeLoggedInFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Same as the constructor. Neither argument is checked, so a null provider fails only when
     * get() calls it.
     */
    public static KeepMeLoggedInFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new KeepMeLoggedInFactory(module, preferencesProvider);
    }

    /**
     * A null from module.provideKeepMeLoggedIn becomes a NullPointerException instead of being
     * returned.
     */
    public static BooleanPreference provideKeepMeLoggedIn(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideKeepMeLoggedIn(preferences));
    }

    @Override
    public BooleanPreference get() {
        return provideKeepMeLoggedIn(module, preferencesProvider.get());
    }
}

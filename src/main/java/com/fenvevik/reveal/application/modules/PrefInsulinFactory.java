/*
 * Produces a BooleanPreference by resolving a SharedPreferences value and handing it, together
 * with the stored PreferencesModule, to the static providePrefInsulin. That method asks the module
 * for the preference and null-checks it.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from PreferencesModule.providePrefInsulin. Nothing is cached here: every
 * get() reads the SharedPreferences provider again and calls the module again.
 */
public final class PrefInsulinFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * This is the only dependency; its value is resolved inside get().
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public PrefInsulinFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Equivalent to the constructor; the arguments are stored unchecked.
     */
    public static PrefInsulinFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new PrefInsulinFactory(module, preferencesProvider);
    }

    /**
     * Throws NullPointerException when module.providePrefInsulin returns null, so get() hands out
     * only non-null values.
     */
    public static BooleanPreference providePrefInsulin(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.providePrefInsulin(preferences));
    }

    @Override
    public BooleanPreference get() {
        return providePrefInsulin(module, preferencesProvider.get());
    }
}

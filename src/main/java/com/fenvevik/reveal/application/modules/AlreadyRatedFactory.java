/*
 * A Dagger factory for the already-rated BooleanPreference. get pulls SharedPreferences from the
 * provider and passes them with the module to the static provideAlreadyRated, which calls
 * PreferencesModule.provideAlreadyRated and rejects a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Yields a BooleanPreference built by the module's provideAlreadyRated from the given
 * SharedPreferences.
 */
public final class AlreadyRatedFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * Only dereferenced inside get, so the provider can be bound before the preferences themselves
     * exist.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AlreadyRatedFactory(PreferencesModule module,
                               Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Behaves like the constructor, and each call makes a separate factory.
     */
    public static AlreadyRatedFactory create(PreferencesModule module,
                                             Provider<SharedPreferences> sharedPreferencesProvider) {
        return new AlreadyRatedFactory(module, sharedPreferencesProvider);
    }

    /**
     * Static, so it can be called with any module and preferences, without a factory instance or
     * its provider.
     */
    public static BooleanPreference provideAlreadyRated(PreferencesModule module,
                                            SharedPreferences sharedPreferences) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideAlreadyRated(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // SharedPreferences are fetched from the provider on each call.
        return provideAlreadyRated(module,
                sharedPreferencesProvider.get());
    }
}

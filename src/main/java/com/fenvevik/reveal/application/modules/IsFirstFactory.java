/*
 * Turns PreferencesModule.provideIsFirst into a Dagger Factory. get() pulls a SharedPreferences
 * from its provider and hands it, with the stored module, to the static provideIsFirst, which
 * null-checks the module's result. The static method can also be called directly by code that
 * already holds both arguments.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Yields a BooleanPreference from provideIsFirst. Several factories here produce BooleanPreference
 * through different module methods, so swapping them changes which value is read.
 */
public final class IsFirstFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * Queried once per get(), so which SharedPreferences instance is used depends on the scoping
     * the provider itself applies.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public IsFirstFactory(PreferencesModule module,
                          Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Only wraps the constructor, and neither argument is checked here; a null module or provider
     * fails on the first get().
     */
    public static IsFirstFactory create(PreferencesModule module,
                                        Provider<SharedPreferences> sharedPreferencesProvider) {
        return new IsFirstFactory(module, sharedPreferencesProvider);
    }

    public static BooleanPreference provideIsFirst(PreferencesModule module, SharedPreferences sharedPreferences) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideIsFirst(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        return provideIsFirst(module,
                sharedPreferencesProvider.get());
    }
}

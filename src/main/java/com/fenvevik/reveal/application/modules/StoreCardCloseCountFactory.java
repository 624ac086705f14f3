/*
 * Supplies an IntPreference by passing SharedPreferences, fetched on every get call, to
 * PreferencesModule.provideStoreCardCloseCount.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.IntPreference;

/**
 * Yields an IntPreference from provideStoreCardCloseCount. OsNotSupportedDismissCountFactory also yields
 * IntPreference through a different module method, so the two are not interchangeable.
 */
public final class StoreCardCloseCountFactory implements Factory<IntPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public StoreCardCloseCountFactory(PreferencesModule module,
                                    Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static StoreCardCloseCountFactory create(PreferencesModule module,
                                                  Provider<SharedPreferences> sharedPreferencesProvider) {
        return new StoreCardCloseCountFactory(module, sharedPreferencesProvider);
    }

    public static IntPreference provideStoreCardCloseCount(PreferencesModule module,
                                                         SharedPreferences sharedPreferences) {
        // Throws NullPointerException if provideStoreCardCloseCount returns null, so consumers
        // never receive a null IntPreference from this binding.
        return Preconditions.checkNotNullFromProvides(module.provideStoreCardCloseCount(sharedPreferences));
    }

    @Override
    public IntPreference get() {
        // Resolves SharedPreferences and calls the module on every invocation, with no caching in
        // this class.
        return provideStoreCardCloseCount(module,
                sharedPreferencesProvider.get());
    }
}

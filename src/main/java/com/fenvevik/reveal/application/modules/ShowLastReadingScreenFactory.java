/*
 * Yields the BooleanPreference that PreferencesModule.provideShowLastReadingScreen builds from
 * SharedPreferences obtained through the held provider. get() reads the provider and calls the
 * static method on each request, with no caching.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class ShowLastReadingScreenFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public ShowLastReadingScreenFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static ShowLastReadingScreenFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new ShowLastReadingScreenFactory(module, preferencesProvider);
    }

    public static BooleanPreference provideShowLastReadingScreen(PreferencesModule module, SharedPreferences preferences) {
        // Null from the module is rejected with NullPointerException, so callers of get() can rely
        // on a non-null preference.
        return Preconditions.checkNotNull(module.provideShowLastReadingScreen(preferences));
    }

    @Override
    public BooleanPreference get() {
        return provideShowLastReadingScreen(module, preferencesProvider.get());
    }
}

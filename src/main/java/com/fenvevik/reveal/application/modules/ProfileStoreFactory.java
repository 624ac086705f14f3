/*
 * Yields the BooleanPreference created by PreferencesModule.provideShouldDisplayCancelButton from
 * SharedPreferences resolved at each get(). The static provide performs the module call and
 * rejects a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class ProfileStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * Resolved lazily inside get() rather than stored as a value.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public ProfileStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static ProfileStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new ProfileStoreFactory(preferencesModule, preferencesProvider);
    }

    public static BooleanPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // A null from the module leads to a NullPointerException.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideShouldDisplayCancelButton(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // No result is retained between calls.
        return provide(this.module, this.preferencesProvider.get());
    }
}

/*
 * Returns the BooleanPreference from PreferencesModule.provideIsBsmIntroMessagePopup. get() takes
 * SharedPreferences from its provider and calls the static provide, which runs the module method
 * and rejects a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class UserStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public UserStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static UserStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        // Only builds the factory; the module is not called until get() runs.
        return new UserStoreFactory(preferencesModule, preferencesProvider);
    }

    public static BooleanPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideIsBsmIntroMessagePopup(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // Each call resolves SharedPreferences afresh and re-runs the module method.
        return provide(this.module, this.preferencesProvider.get());
    }
}

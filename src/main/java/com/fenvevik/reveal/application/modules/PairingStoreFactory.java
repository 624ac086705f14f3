/*
 * Produces the BooleanPreference from
 * PreferencesModule.provideShouldUpdateDiabetesQuestionsOnServer. The stored SharedPreferences
 * provider is resolved in get(), and the static provide makes the module call and guards against
 * null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class PairingStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * Kept as a provider, so construction of the factory does not touch SharedPreferences.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public PairingStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static PairingStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new PairingStoreFactory(preferencesModule, preferencesProvider);
    }

    public static BooleanPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideShouldUpdateDiabetesQuestionsOnServer(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // Re-runs the module method on every call.
        return provide(this.module, this.preferencesProvider.get());
    }
}

/*
 * Returns the BooleanPreference built by PreferencesModule.provideShouldUpdateProfileOnServer over
 * SharedPreferences supplied by an injected provider. The static provide does the module call and
 * the null guard.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class LogStoreFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * Resolved only when get() runs, never in the constructor.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public LogStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static LogStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new LogStoreFactory(preferencesModule, preferencesProvider);
    }

    public static BooleanPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // A null from the module method raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideShouldUpdateProfileOnServer(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // No instance is kept, so repeated calls go through the module again.
        return provide(this.module, this.preferencesProvider.get());
    }
}

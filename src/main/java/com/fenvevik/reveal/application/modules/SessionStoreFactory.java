/*
 * Returns the StringPreference created by PreferencesModule.providePairingSelectedMeter from
 * SharedPreferences obtained through a provider. get() resolves that provider, and the static
 * provide then calls the module and refuses a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

public final class SessionStoreFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    /**
     * Resolved on each get(), not stored as a value.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public SessionStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static SessionStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new SessionStoreFactory(preferencesModule, preferencesProvider);
    }

    public static StringPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // A null from the module leads to a NullPointerException.
        return Preconditions.checkNotNullFromProvides(preferencesModule.providePairingSelectedMeter(sharedPreferences));
    }

    @Override
    public StringPreference get() {
        return provide(this.module, this.preferencesProvider.get());
    }
}

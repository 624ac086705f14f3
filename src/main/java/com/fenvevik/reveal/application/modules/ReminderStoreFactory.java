/*
 * Produces the StringPreference from PreferencesModule.providePrefClientId. get() fetches
 * SharedPreferences from its provider and routes it through the static provide, which can also be
 * called directly with an already resolved instance.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

public final class ReminderStoreFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    /**
     * Kept unresolved until get(), so creating the factory does not touch SharedPreferences.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public ReminderStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static ReminderStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new ReminderStoreFactory(preferencesModule, preferencesProvider);
    }

    public static StringPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides throws a NullPointerException on a null module result.
        return Preconditions.checkNotNullFromProvides(preferencesModule.providePrefClientId(sharedPreferences));
    }

    @Override
    public StringPreference get() {
        return provide(this.module, this.preferencesProvider.get());
    }
}
